/*
 * Parcelable of two bytes and a string as fields 2 to 4, with no field 1; each byte fills a 4-byte
 * int field and a null text omits field 4. CREATOR is a MultiParcelCreator built with 13.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class FlagsParcel extends ParcelBase {
    public static final Parcelable.Creator<FlagsParcel> CREATOR = new MultiParcelCreator(13);
    public final byte firstFlag;
    public final byte secondFlag;
    public final String text;

    public FlagsParcel(byte firstFlag, byte secondFlag, String text) {
        this.firstFlag = firstFlag;
        this.secondFlag = secondFlag;
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        // writeInt sign-extends the byte, so a flag of -1 is written as 0xFFFFFFFF.
        parcel.writeInt(firstFlag);
        com.bumptech.glide.d_2.h0(parcel, 3, 4);
        parcel.writeInt(secondFlag);
        com.bumptech.glide.d_2.a0(parcel, 4, text);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
