/*
 * Wraps a DataHolder; the tests show TaskRunnable kind 23 closing it after handling.
 */
package app.parcel;

import com.google.android.gms.common.data.DataHolder;

/** A data-layer event whose data is held in p. */
public final class W_2 {
    public final DataHolder p;

    public W_2(DataHolder dataHolder) {
        p = dataHolder;
    }
}
