// Stand-in for a library listener: o is its type and p what it wraps.
package C2;

import D1.i_2;

public class b_2 {
  public int o;
  public Object p;

  public void i(i_2 result) {
  }

  public void k(i_2 result) {
  }

  public void m(i_2 result, com.google.android.gms.internal.play_billing.x_2 items) {
  }
}
