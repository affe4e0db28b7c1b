/*
 * Parcelable of four strings, a nested ContentInfo, an optional float and a nested Mapping,
 * numbered 1 to 7 in write order; CREATOR is a MultiParcelCreator built with 15. ContainerParcel
 * carries a list of these.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

public final class SummaryParcel extends ParcelBase {
    public static final Parcelable.Creator<SummaryParcel> CREATOR = new MultiParcelCreator(15);
    public final String firstText;
    public final String secondText;
    public final ContentInfo contentInfo;
    public final String thirdText;
    public final String fourthText;
    public final Float value;
    public final Mapping mapping;

    public SummaryParcel(String firstText, String secondText, ContentInfo contentInfo, String thirdText, String fourthText, Float value, Mapping mapping) {
        this.firstText = firstText;
        this.secondText = secondText;
        this.contentInfo = contentInfo;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.value = value;
        this.mapping = mapping;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.a0(parcel, 1, firstText);
        com.bumptech.glide.d_2.a0(parcel, 2, secondText);
        // The nested object's own header and fields go inside field 3's size, with flags passed
        // on.
        com.bumptech.glide.d_2.Z(parcel, 3, contentInfo, flags);
        com.bumptech.glide.d_2.a0(parcel, 4, thirdText);
        com.bumptech.glide.d_2.a0(parcel, 5, fourthText);
        // Size 0 marks an absent value.
        com.bumptech.glide.d_2.h0(parcel, 6, value == null ? 0 : 4);
        // Only this field keeps a header when absent; the strings and nested objects are dropped
        // entirely when null.
        if (value != null) {
            parcel.writeFloat(value);
        }
        // Mapping nests as field 7 the same way; a null mapping writes nothing.
        com.bumptech.glide.d_2.Z(parcel, 7, mapping, flags);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
