// Stand-in for a coroutine dispatcher: e asks whether to hand a queue off, d takes the hand-off.
package n5;

public class q_2 {
  public boolean e(s5.g_2 queue) {
    return false;
  }

  public void d(s5.g_2 queue, Runnable runnable) {
  }
}
