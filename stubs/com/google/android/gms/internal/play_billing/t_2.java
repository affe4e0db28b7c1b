// Stand-in for the billing library's holder of a shared helper (p).
package com.google.android.gms.internal.play_billing;

public final class t_2 {
  public static final r_2 p = new r_2();
}
