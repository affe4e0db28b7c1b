// Stand-in for androidx.versionedparcelable.ParcelImpl: a parcelable that reads nothing here.
package androidx.versionedparcelable;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelImpl implements Parcelable {
  /**
   * Reads nothing, unlike the real ParcelImpl, which reads its versioned parcelable.
   */
  public ParcelImpl(Parcel parcel) {
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
  }
}
