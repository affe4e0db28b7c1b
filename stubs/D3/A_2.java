// Stand-in for a billing details listener.
package D3;

public interface A_2 {
  void f(D1.i_2 result, A2.a_2 details);
}
