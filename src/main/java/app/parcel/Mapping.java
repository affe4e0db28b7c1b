/*
 * Parcelable of a flag and a string list as fields 1 and 2; CREATOR is a MultiParcelCreator built
 * with 17, and SummaryParcel nests it as field 7.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

import java.util.ArrayList;

public final class Mapping extends ParcelBase {
    public static final Parcelable.Creator<Mapping> CREATOR = new MultiParcelCreator(17);
    public final boolean enabled;
    public final ArrayList<String> values;

    public Mapping(boolean enabled, ArrayList<String> values) {
        this.enabled = enabled;
        this.values = values;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int e0 = com.bumptech.glide.d_2.e0(parcel, 20293);
        com.bumptech.glide.d_2.h0(parcel, 1, 4);
        // The boolean goes out as a 4-byte int, 1 or 0, and c_2.Q reads any nonzero back as true.
        parcel.writeInt(enabled ? 1 : 0);
        com.bumptech.glide.d_2.writeStringList(parcel, 2, values);
        com.bumptech.glide.d_2.g0(parcel, e0);
    }
}
