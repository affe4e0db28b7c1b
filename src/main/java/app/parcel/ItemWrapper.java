/*
 * Parcelable of an int in field 2 and an ItemInfo nested as field 3, with no field 1; CREATOR is a
 * MultiParcelCreator built with 6.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class ItemWrapper extends ParcelBase {
    public static final Parcelable.Creator<ItemWrapper> CREATOR = new MultiParcelCreator(6);
    public final int number;
    public final ItemInfo itemInfo;

    public ItemWrapper(int number, ItemInfo itemInfo) {
        this.number = number;
        this.itemInfo = itemInfo;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 2, 4);
        parcel.writeInt(number);
        // A present ItemInfo makes field 3 a size-8 field holding its empty object; null omits the
        // field.
        com.bumptech.glide.d_2.Z(parcel, 3, itemInfo, flags);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
