/*
 * Parcelable holding one int, written as 4-byte field 2 with no field 1; CREATOR is a
 * MultiParcelCreator built with 7.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class CountParcel extends ParcelBase {
    public static final Parcelable.Creator<CountParcel> CREATOR = new MultiParcelCreator(7);
    public final int count;

    public CountParcel(int count) {
        this.count = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(count);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
