/*
 * Parcelable of an int, a list of SummaryParcel and a nested ContentInfo, as fields 1 to 3;
 * CREATOR is a MultiParcelCreator built with 16.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

import java.util.ArrayList;

public final class ContainerParcel extends ParcelBase {
    public static final Parcelable.Creator<ContainerParcel> CREATOR = new MultiParcelCreator(16);
    public final int number;
    public final ArrayList<SummaryParcel> summaries;
    public final ContentInfo contentInfo;

    public ContainerParcel(int number, ArrayList<SummaryParcel> summaries, ContentInfo contentInfo) {
        this.number = number;
        this.summaries = summaries;
        this.contentInfo = contentInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 1, 4);
        parcel.writeInt(number);
        // The whole list, count and items, sits in one sized field written with
        // Parcel.writeTypedList; a null list writes no field 2.
        com.bumptech.glide.d_2.writeTypedList(parcel, 2, summaries);
        // ContentInfo nests as its own headed object inside field 3, receiving the same flags.
        com.bumptech.glide.d_2.Z(parcel, 3, contentInfo, flags);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
