// Stand-in for a billing library helper type.
package com.google.android.gms.internal.play_billing;

public class r_2 {
}
