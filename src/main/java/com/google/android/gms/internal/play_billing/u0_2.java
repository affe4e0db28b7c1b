/*
 * Converts between wearable payload bytes and plain Java values: G parses UTF-8 JSON into nested
 * LinkedHashMaps and Lists, q serializes a map back to UTF-8 JSON, and E builds one reply object
 * through q. x wraps one item in an immutable list.
 */
package com.google.android.gms.internal.play_billing;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** The wearable payload codec: JSON objects in UTF-8. */
public final class u0_2 {
    /** Reads a payload; an unreadable one throws JSONException. */
    public static LinkedHashMap G(byte[] bytes) throws JSONException {
        return v(new JSONObject(new String(bytes, StandardCharsets.UTF_8)));
    }

    /** Turns a JSON object into a map, nested objects and arrays included. */
    public static LinkedHashMap v(JSONObject object) {
        // Keys keep the order keys() yields.
        LinkedHashMap<String, Object> map = new LinkedHashMap<>();
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Values are converted recursively, so nested JSON becomes maps and lists all the way
            // down.
            map.put(key, plain(object.opt(key)));
        }
        return map;
    }

    private static Object plain(Object value) {
        if (value instanceof JSONObject) {
            return v((JSONObject) value);
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int index = 0; index < array.length(); index++) {
                list.add(plain(array.opt(index)));
            }
            return list;
        }
        // JSONObject.NULL becomes Java null; strings, numbers and booleans pass through unchanged.
        return value == JSONObject.NULL ? null : value;
    }

    public static byte[] q(Map map) {
        // Uses JSONObject's Map constructor and encodes the text as UTF-8, the same charset G
        // decodes.
        return new JSONObject(map).toString().getBytes(StandardCharsets.UTF_8);
    }

    /** One reply object: {"id", "ok", "errorCode", "message"}. */
    public static byte[] E(String id, String errorCode, String message, boolean ok) {
        LinkedHashMap<String, Object> reply = new LinkedHashMap<>();
        reply.put("id", id);
        reply.put("ok", ok);
        reply.put("errorCode", errorCode);
        reply.put("message", message);
        // Example: E("7", "E1", "bad", false) carries id 7, ok false, errorCode E1 and message
        // bad.
        return q(reply);
    }

    public static <T> List<T> x(T item) {
        // The list has size 1 and rejects changes.
        return Collections.singletonList(item);
    }
}
