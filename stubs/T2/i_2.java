// Stand-in for a notifier of a value.
package T2;

public interface i_2 {
  void w(Object value);
}
