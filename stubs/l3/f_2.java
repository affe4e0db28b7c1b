// Stand-in for a task continuation: a is the task it completes.
package l3;

public class f_2 {
  public i_2 a;
}
