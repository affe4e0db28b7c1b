// Stand-in for the billing library's immutable list: s is the empty one.
package com.google.android.gms.internal.play_billing;

public class x_2 {
  public static final x_2 s = new x_2();
}
