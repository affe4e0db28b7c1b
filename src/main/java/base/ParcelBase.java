/*
 * Common Parcelable base whose describeContents is final and returns 0, so no subclass can report
 * other contents.
 */
package base;

import android.os.Parcelable;

/** Base of the data layer's parcelable classes. */
public abstract class ParcelBase implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
