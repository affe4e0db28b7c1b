/*
 * Field-less parcel whose CREATOR comes from EmptyObjectParcel.creator.
 */
package app.parcel;

import android.os.Parcelable;

public final class TagData extends EmptyObjectParcel {
    public static final Parcelable.Creator<TagData> CREATOR = creator(TagData::new, TagData[]::new);
}
