/*
 * Parcelable holding one string as field 1; CREATOR is a MultiParcelCreator built with 8, and a
 * null text writes an object of size 0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class TextParcel extends ParcelBase {
    public static final Parcelable.Creator<TextParcel> CREATOR = new MultiParcelCreator(8);
    public final String text;

    public TextParcel(String text) {
        this.text = text;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.a0(parcel, 1, text);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
