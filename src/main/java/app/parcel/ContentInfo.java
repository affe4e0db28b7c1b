/*
 * Field-less parcel whose CREATOR comes from EmptyObjectParcel.creator.
 */
package app.parcel;

import android.os.Parcelable;

public final class ContentInfo extends EmptyObjectParcel {
    public static final Parcelable.Creator<ContentInfo> CREATOR = creator(ContentInfo::new, ContentInfo[]::new);
}
