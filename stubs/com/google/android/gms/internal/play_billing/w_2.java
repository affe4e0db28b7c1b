// Stand-in for the billing library's logger: h logs a warning.
package com.google.android.gms.internal.play_billing;

import android.util.Log;

public final class w_2 {
  public static void h(String tag, String message) {
    Log.w(tag, message);
  }
}
