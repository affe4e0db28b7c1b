/*
 * Carries an int and a string, written as fields 2 and 3 and decoded by kind 5 of
 * MultiParcelCreator.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class IntStringParcel extends ParcelBase {
    public static final Parcelable.Creator<IntStringParcel> CREATOR = new MultiParcelCreator(5);
    public final int position;
    public final String text;

    /**
     * The string comes first in the parameters although position is declared first; the creator
     * calls it as (text, position).
     */
    public IntStringParcel(String str, int i) {
        position = i;
        text = str;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(position);
        com.bumptech.glide.d_2.a0(parcel, 3, text);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
