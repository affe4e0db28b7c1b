// Stand-in for the account accessor interface.
package V2;

import android.os.IInterface;

public interface f_2 extends IInterface {
}
