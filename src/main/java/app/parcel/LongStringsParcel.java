/*
 * Holds two strings and a long, written as fields 2, 3 and 4 and read back by kind 4 of
 * MultiParcelCreator, which also uses this CREATOR for the entry list in kind 12.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class LongStringsParcel extends ParcelBase {
    public static final Parcelable.Creator<LongStringsParcel> CREATOR = new MultiParcelCreator(4);
    public final String title;
    public final String subtitle;
    public final long timestamp;

    /**
     * The long comes first in the parameters, unlike the declaration order of the fields.
     */
    public LongStringsParcel(long j, String str, String str2) {
        title = str;
        subtitle = str2;
        timestamp = j;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.a0(parcel, 2, title);
        com.bumptech.glide.d_2.a0(parcel, 3, subtitle);
        com.bumptech.glide.d_2.h0(parcel, 4, 8);
        parcel.writeLong(timestamp);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
