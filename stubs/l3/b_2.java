// Stand-in for a task failure listener.
package l3;

public interface b_2 {
  void f(Exception failure);
}
