// Stand-in for the data layer's DataHolder: a parcelable status code (s) that can be closed.
package com.google.android.gms.common.data;

import android.os.Parcel;
import android.os.Parcelable;

public class DataHolder implements Parcelable {
  public static final Parcelable.Creator<DataHolder> CREATOR = new Parcelable.Creator<DataHolder>() {
    @Override
    public DataHolder createFromParcel(Parcel parcel) {
      return new DataHolder(parcel.readInt());
    }

    @Override
    public DataHolder[] newArray(int size) {
      return new DataHolder[size];
    }
  };

  public final int s;
  private boolean closed;

  public DataHolder(int status) {
    this.s = status;
  }

  public void close() {
    closed = true;
  }

  public boolean isClosed() {
    return closed;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Only the status is parcelled; the real DataHolder also parcels its columns, data windows and
    // metadata.
    parcel.writeInt(s);
  }
}
