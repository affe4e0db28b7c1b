// Stand-in for the billing client: the members TaskRunnable's billing cases call; nothing is billed.
package D1;

import C2.b_2;

public class d_2 {
  public final Listeners f = new Listeners();

  /** Logs a billing result under a code and a step. */
  public void I(int code, int step, i_2 result) {
  }

  public void m(b_2 listener, i_2 result, int code, Object details) {
  }

  public void k(b_2 listener, i_2 result, int code, Object details) {
  }

  public void o(b_2 listener, i_2 result, int code, Object details) {
  }

  /** Holds the purchases listener in c. */
  public static class Listeners {
    public Object c;
  }
}
