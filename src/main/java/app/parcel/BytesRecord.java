/*
 * Parcelable of an int, two strings and a byte array, written as fields 2 to 5 with no field 1;
 * the bytes go in field 4, between the strings, unlike the constructor's order; CREATOR is a
 * MultiParcelCreator built with 0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class BytesRecord extends ParcelBase {
    public static final Parcelable.Creator<BytesRecord> CREATOR = new MultiParcelCreator(0);
    public final int number;
    public final String firstText;
    public final byte[] bytes;
    public final String secondText;

    public BytesRecord(int number, String firstText, String secondText, byte[] bytes) {
        this.number = number;
        this.firstText = firstText;
        this.secondText = secondText;
        this.bytes = bytes;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(number);
        // Each null string or null array is left out, header and all, rather than written empty.
        com.bumptech.glide.d_2.a0(parcel, 3, firstText);
        com.bumptech.glide.d_2.writeByteArray(parcel, 4, bytes);
        com.bumptech.glide.d_2.a0(parcel, 5, secondText);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
