/*
 * Parcelable of an int, a long and a list of LongStringsParcel as fields 2 to 4; CREATOR is a
 * MultiParcelCreator built with 12.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

import java.util.ArrayList;

public final class ListParcel extends ParcelBase {
    public static final Parcelable.Creator<ListParcel> CREATOR = new MultiParcelCreator(12);
    public final int number;
    public final long time;
    public final ArrayList<LongStringsParcel> entries;

    public ListParcel(int number, long time, ArrayList<LongStringsParcel> entries) {
        this.number = number;
        this.time = time;
        this.entries = entries;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(number);
        // The long's header carries size 8: (8 << 16) | 3 is 0x00080003.
        com.bumptech.glide.d_2.h0(parcel, 3, 8);
        parcel.writeLong(time);
        // A null list omits field 4; otherwise count and items share one sized field.
        com.bumptech.glide.d_2.writeTypedList(parcel, 4, entries);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
