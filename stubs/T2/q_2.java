// Stand-in for an API handle that is told of a connection failure.
package T2;

public interface q_2 {
  void o(R2.a_2 result, Exception error);
}
