/*
 * Pairs a label with a DataHolder; writeToParcel emits them as fields 1 and 2, the ids that kind 1
 * of MultiParcelCreator reads back into a new instance.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.data.DataHolder;

import base.ParcelBase;

public final class DataHolderParcel extends ParcelBase {
    public static final Parcelable.Creator<DataHolderParcel> CREATOR = new MultiParcelCreator(1);
    public final DataHolder holder;
    public final String label;

    public DataHolderParcel(String str, DataHolder dataHolder) {
        label = str;
        holder = dataHolder;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.a0(parcel, 1, label);
        // The incoming flags are passed on to the nested holder.
        com.bumptech.glide.d_2.Z(parcel, 2, holder, i);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
