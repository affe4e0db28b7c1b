/*
 * Parcelable of two ints and a byte array in the d_2 field format, written as fields 1 to 3 in
 * that order; its CREATOR is a MultiParcelCreator built with 9.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class BufferParcel extends ParcelBase {
    public static final Parcelable.Creator<BufferParcel> CREATOR = new MultiParcelCreator(9);
    public final int firstNumber;
    public final int secondNumber;
    public final byte[] buffer;

    public BufferParcel(byte[] buffer, int firstNumber, int secondNumber) {
        this.buffer = buffer;
        this.firstNumber = firstNumber;
        this.secondNumber = secondNumber;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        // A fixed-size field puts its size in the header: (4 << 16) | 1 is 0x00040001.
        com.bumptech.glide.d_2.h0(parcel, 1, 4);
        parcel.writeInt(firstNumber);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(secondNumber);
        // A null buffer leaves field 3 out entirely.
        com.bumptech.glide.d_2.writeByteArray(parcel, 3, buffer);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
