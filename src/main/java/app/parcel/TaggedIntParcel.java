/*
 * Pairs an int count with a nested TagData, written as fields 2 and 3 and read back by kind 3 of
 * MultiParcelCreator through TagData.CREATOR.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class TaggedIntParcel extends ParcelBase {
    public static final Parcelable.Creator<TaggedIntParcel> CREATOR = new MultiParcelCreator(3);
    public final int count;
    public final TagData payload;

    public TaggedIntParcel(int i, TagData tagData) {
        count = i;
        payload = tagData;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(count);
        // The caller's flags are forwarded to the nested payload.
        com.bumptech.glide.d_2.Z(parcel, 3, payload, flags);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
