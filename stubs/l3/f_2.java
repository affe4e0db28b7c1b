// Stand-in for a task continuation: a is the task it completes, b the function it runs on the
// finished task.
package l3;

public class f_2 {
  public i_2 a;
  public Function b;

  public interface Function {
    Object a(i_2 task) throws Exception;
  }
}
