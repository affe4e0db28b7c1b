/*
 * Holds two separate jobs. C appends a method call to a JSON list kept in private shared
 * preferences. The rest write parcel fields: fixed fields get h0's one-int header followed by the
 * value, and variable fields go through sized, which wraps the writer between e0 and g0 so the
 * size is backpatched once it is known.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Queues wearable payloads for consumePendingWearablePayloads, and writes the parcels that c_2
 * reads: a field header holds the field number in its low 16 bits and the size in its high 16
 * bits, or 0xFFFF there with the size in the next int.
 */
public final class d_2 {
    /** Appends {"method", "arguments"} to the queued calls. */
    public static void C(Context context, String method, Map payload) {
        SharedPreferences preferences =
                context.getSharedPreferences("trail_pending_wearable_payloads", Context.MODE_PRIVATE);
        try {
            // Read-modify-write of the whole list; the "[]" default starts it empty on first use.
            JSONArray calls = new JSONArray(preferences.getString("calls", "[]"));
            // The payload map becomes a nested JSON object under arguments.
            calls.put(new JSONObject().put("method", method).put("arguments", new JSONObject(payload)));
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background.
            preferences.edit().putString("calls", calls.toString()).apply();
        } catch (JSONException error) {
            // The checked JSONException is rethrown unchecked, so callers need no catch.
            throw new IllegalStateException(error);
        }
    }

    /** Begins an object, or a field of variable size; g0 ends it. */
    public static int e0(Parcel parcel, int field) {
        parcel.writeInt(0xFFFF0000 | field);
        // Placeholder size; the returned position, just after it, is what g0 needs.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public static void g0(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        // The placeholder sits 4 bytes before start. Example: start 8 and end 20 write 12 at
        // position 4, then return to 20.
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void h0(Parcel parcel, int field, int size) {
        // Example: field 2 of size 4 gives (4 << 16) | 2, which is 0x00040002.
        parcel.writeInt((size << 16) | field);
    }

    public static void a0(Parcel parcel, int field, String value) {
        sized(parcel, field, value, Parcel::writeString);
    }

    public static void Z(Parcel parcel, int field, Parcelable value, int flags) {
        sized(parcel, field, value, (target, item) -> item.writeToParcel(target, flags));
    }

    public static void writeByteArray(Parcel parcel, int field, byte[] value) {
        sized(parcel, field, value, Parcel::writeByteArray);
    }

    public static void writeTypedList(Parcel parcel, int field, List<? extends Parcelable> value) {
        sized(parcel, field, value, Parcel::writeTypedList);
    }

    public static void writeStringList(Parcel parcel, int field, List<String> value) {
        sized(parcel, field, value, Parcel::writeStringList);
    }

    /** Writes a field of variable size; an absent value is not written. */
    private static <T> void sized(Parcel parcel, int field, T value, BiConsumer<Parcel, T> writer) {
        // A null value writes nothing, not even a header.
        if (value != null) {
            int start = e0(parcel, field);
            writer.accept(parcel, value);
            g0(parcel, start);
        }
    }
}
