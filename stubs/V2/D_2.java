// Stand-in for the account accessor proxy of a remote binder.
package V2;

import android.os.IBinder;

public class D_2 implements f_2 {
  private final IBinder binder;

  public D_2(IBinder binder) {
    this.binder = binder;
  }

  @Override
  public IBinder asBinder() {
    return binder;
  }
}
