/*
 * Field-less parcel nested by ItemWrapper as field 3; CREATOR comes from
 * EmptyObjectParcel.creator.
 */
package app.parcel;

import android.os.Parcelable;

public final class ItemInfo extends EmptyObjectParcel {
    public static final Parcelable.Creator<ItemInfo> CREATOR = creator(ItemInfo::new, ItemInfo[]::new);
}
