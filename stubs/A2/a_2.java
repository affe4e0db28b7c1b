// Stand-in for the billing details result.
package A2;

import com.google.android.gms.internal.play_billing.x_2;

public class a_2 {
  public static final Object r = new Object();
  public final x_2 first;
  public final x_2 second;
  public final int kind;

  public a_2(x_2 first, x_2 second, int kind) {
    this.first = first;
    this.second = second;
    this.kind = kind;
  }
}
