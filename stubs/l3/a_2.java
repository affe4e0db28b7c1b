// Stand-in for a task completion listener.
package l3;

public interface a_2 {
  void l(i_2 task);
}
