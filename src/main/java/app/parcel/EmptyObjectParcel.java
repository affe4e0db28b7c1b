/*
 * Base for parcelables without fields: writing emits an empty object, and creator builds a CREATOR
 * that walks past whatever fields the object holds and then returns a fresh instance from the
 * factory, keeping nothing it read.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import base.ParcelBase;

import java.util.function.IntFunction;
import java.util.function.Supplier;

/** A parcelable with no fields: written as an empty object, read back skipping any field. */
public abstract class EmptyObjectParcel extends ParcelBase {
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The header and a size of 0, patched straight back: 8 bytes in all.
        com.bumptech.glide.d_2.g0(parcel, com.bumptech.glide.d_2.e0(parcel, 20293));
    }

    static <T> Parcelable.Creator<T> creator(Supplier<T> factory, IntFunction<T[]> arrays) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel parcel) {
                int end = com.bumptech.glide.c_2.e0(parcel);
                // Each pass reads a field header and skips its size, so fields of any id are
                // consumed.
                while (parcel.dataPosition() < end) {
                    com.bumptech.glide.c_2.b0(parcel, parcel.readInt());
                }
                // The loop stops at or past end, so this refuses an object whose skipping overshot
                // it.
                com.bumptech.glide.c_2.F(parcel, end);
                return factory.get();
            }

            @Override
            public T[] newArray(int size) {
                return arrays.apply(size);
            }
        };
    }
}
