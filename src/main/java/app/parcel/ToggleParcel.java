/*
 * Parcelable of an int and a flag as 4-byte fields 1 and 2, the flag written as 1 or 0; CREATOR is
 * a MultiParcelCreator built with 18.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class ToggleParcel extends ParcelBase {
    public static final Parcelable.Creator<ToggleParcel> CREATOR = new MultiParcelCreator(18);
    public final int number;
    public final boolean enabled;

    public ToggleParcel(int number, boolean enabled) {
        this.number = number;
        this.enabled = enabled;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 1, 4);
        parcel.writeInt(number);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        // Always 24 bytes: an 8-byte object header plus two 8-byte fixed fields.
        parcel.writeInt(enabled ? 1 : 0);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
