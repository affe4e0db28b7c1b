/*
 * Wraps a single int, written as field 2 and read back by kind 11 of MultiParcelCreator; a parcel
 * without that field yields a value of 0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class IntValueParcel extends ParcelBase {
    public static final Parcelable.Creator<IntValueParcel> CREATOR = new MultiParcelCreator(11);
    public final int value;

    public IntValueParcel(int i) {
        value = i;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(value);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
