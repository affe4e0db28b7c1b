// Stand-in for the resolve-account response: p the accessor binder, q its status.
package V2;

import android.os.IBinder;

public class o_2 {
  public IBinder p;
  public R2.a_2 q;
}
