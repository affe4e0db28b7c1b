/*
 * Reads the layout d_2 writes: e0 opens an object and returns its end, the typed readers take one
 * field each once its header int is read, and F confirms the object ended exactly there. Sizes
 * come from V; fixed fields are checked against 4 or 8 bytes, and variable fields go through
 * sized, which maps size 0 to null and realigns afterwards.
 */
package com.bumptech.glide;

import android.os.BadParcelableException;
import android.os.Parcel;
import android.os.Parcelable;

import io.flutter.plugin.common.MethodChannel;

import java.util.ArrayList;
import java.util.function.Function;

/** Holds the background wearable channel, and reads the parcels that d_2 writes. */
public final class c_2 {
    /** The background engine's channel, once started. */
    public static MethodChannel a_3;

    /** Reads an object header; returns where the object ends. */
    public static int e0(Parcel parcel) {
        // V may read one more int, so start must be taken after it to point at the first content
        // byte.
        int header = parcel.readInt();
        int size = V(parcel, header);
        int start = parcel.dataPosition();
        // (char) keeps the low 16 bits, the field id, which must be the object marker that d_2.e0
        // writes.
        if ((char) header != 20293) {
            throw new BadParcelableException("Expected object header. Got 0x" + Integer.toHexString(header));
        }
        int end = start + size;
        // end below start means a negative size or int overflow; end past dataSize means the size
        // runs off the data. Example: start 8 and size 20 give end 28.
        if (end < start || end > parcel.dataSize()) {
            throw new BadParcelableException("Size read is invalid start=" + start + " end=" + end);
        }
        return end;
    }

    /** Refuses an object that did not end where its header said. */
    public static void F(Parcel parcel, int end) {
        // Any mismatch throws, stopping short as well as overreading.
        if (parcel.dataPosition() != end) {
            throw new BadParcelableException("Overread allowed size end=" + end);
        }
    }

    /** The size of a field. */
    public static int V(Parcel parcel, int header) {
        // Example: 0x00040002 gives 4 with nothing more read; 0xFFFF0003 takes the size from the
        // next int.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >> 16) & 0xFFFF : parcel.readInt();
    }

    public static void h0(Parcel parcel, int size, int expected) {
        if (size != expected) {
            throw new BadParcelableException("Expected size " + expected + " got " + size);
        }
    }

    public static void b0(Parcel parcel, int header) {
        int size = V(parcel, header);
        // Moves past the field without reading it, whatever its type.
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static int T(Parcel parcel, int header) {
        // An int field whose size is not 4 throws before anything is read.
        h0(parcel, V(parcel, header), 4);
        return parcel.readInt();
    }

    public static long U(Parcel parcel, int header) {
        h0(parcel, V(parcel, header), 8);
        return parcel.readLong();
    }

    public static boolean Q(Parcel parcel, int header) {
        return T(parcel, header) != 0;
    }

    public static byte R(Parcel parcel, int header) {
        // Keeps the low 8 bits: 0x180 becomes -128.
        return (byte) T(parcel, header);
    }

    public static String l(Parcel parcel, int header) {
        return sized(parcel, header, Parcel::readString);
    }

    public static byte[] j(Parcel parcel, int header) {
        return sized(parcel, header, Parcel::createByteArray);
    }

    public static Parcelable k(Parcel parcel, int header, Parcelable.Creator creator) {
        return sized(parcel, header, source -> (Parcelable) creator.createFromParcel(source));
    }

    public static ArrayList o(Parcel parcel, int header, Parcelable.Creator creator) {
        return sized(parcel, header, source -> source.createTypedArrayList(creator));
    }

    public static ArrayList m(Parcel parcel, int header) {
        return sized(parcel, header, Parcel::createStringArrayList);
    }

    /** Reads a field of variable size; size 0 is an absent value. */
    private static <T> T sized(Parcel parcel, int header, Function<Parcel, T> reader) {
        int size = V(parcel, header);
        if (size == 0) {
            return null;
        }
        int start = parcel.dataPosition();
        T value = reader.apply(parcel);
        // Jumping to start + size, rather than trusting where the reader stopped, keeps the next
        // header aligned even if the reader consumed less.
        parcel.setDataPosition(start + size);
        return value;
    }
}
