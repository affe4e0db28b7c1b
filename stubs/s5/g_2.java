// Stand-in for a dispatcher's task queue: q the dispatcher, i() the next task or null.
package s5;

import java.util.ArrayDeque;

public class g_2 {
  public final ArrayDeque<Runnable> tasks = new ArrayDeque<>();
  public n5.q_2 q;

  public Runnable i() {
    return tasks.poll();
  }
}
