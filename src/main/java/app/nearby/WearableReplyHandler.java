/*
 * Every path builds exactly one byte array and ends in a single WearableReplies.send for
 * callbackId, so one Flutter result yields one wearable reply. Import replies read the id from the
 * original call payload, and they read the ok flag, errorCode and message from the Dart reply map,
 * falling back to fixed texts when a value is missing or not of the expected type. Commands pass a
 * Map reply to u0_2.q; anything else becomes an internalError response built with u0_2.E.
 */
package app.nearby;

import io.flutter.plugin.common.MethodChannel;

import android.content.Context;

import com.dalifin.trail.MainActivity;
import com.google.android.gms.internal.play_billing.u0_2;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Turns a channel reply into one byte response for callbackId. Kind 0 is a watch location import,
 * 1 a watch track import, and 2 (Map constructor) a command identified by commandId. Every branch
 * of success, error and notImplemented sends exactly one response.
 */
public final class WearableReplyHandler implements MethodChannel.Result {
    public final String callbackId;
    public final Context context;
    /**
     * For kinds 0 and 1 this must be a LinkedHashMap, because those branches cast to it; the Map
     * constructor always sets kind 2, whose branches cast only to Map.
     */
    public final Object payload;
    public final int kind;

    public WearableReplyHandler(Map payload, Context context, String callbackId) {
        this.kind = 2;
        this.payload = payload;
        this.context = context;
        this.callbackId = callbackId;
    }

    /**
     * Any kind may be passed; values other than 0 and 1 follow the command branches, which read
     * commandId from the payload.
     */
    public WearableReplyHandler(Context context, String callbackId, LinkedHashMap payload, int kind) {
        this.kind = kind;
        this.context = context;
        this.callbackId = callbackId;
        this.payload = payload;
    }

    @Override
    public final void success(Object payload) {
        int kind = this.kind;
        byte[] encoded;
        switch (kind) {
            case 0: {
                // A reply that is not a Map acts like an empty map: ok is false, errorCode is
                // empty and message is the failure text. For example, a reply of {"ok": true} for
                // a payload without watchLocationId yields id "watch-location-import", errorCode
                // "", message "Watch place imported." and ok true.
                Map map = payload instanceof Map ? (Map) payload : null;
                Object okValue = map != null ? map.get("ok") : null;
                Boolean okBool = okValue instanceof Boolean ? (Boolean) okValue : null;
                // ok is true only for a Boolean true; a string "true" or a number counts as false.
                boolean ok1 = okBool != null ? okBool : false;

                LinkedHashMap callPayload = (LinkedHashMap) this.payload;
                Object idObj = callPayload.get("watchLocationId");
                String watchLocationId = idObj instanceof String ? (String) idObj : null;
                // The id comes from the outgoing call payload, not from the reply.
                if (watchLocationId == null) watchLocationId = "watch-location-import";

                Object errObj = map != null ? map.get("errorCode") : null;
                String errorCode = errObj instanceof String ? (String) errObj : null;
                // An empty errorCode is sent when the reply gives none, including on success.
                if (errorCode == null) errorCode = "";

                Object msgObj = map != null ? map.get("message") : null;
                String message = msgObj instanceof String ? (String) msgObj : null;
                if (message == null) message = ok1 ? "Watch place imported." : "Watch place import failed.";

                encoded = u0_2.E(watchLocationId, errorCode, message, ok1);
                break;
            }
            case 1: {
                // Same rules as the location branch, keyed by watchTrackId and with trail wording.
                Map map = payload instanceof Map ? (Map) payload : null;
                Object okValue = map != null ? map.get("ok") : null;
                Boolean okBool = okValue instanceof Boolean ? (Boolean) okValue : null;
                boolean ok1 = okBool != null ? okBool : false;

                LinkedHashMap callPayload = (LinkedHashMap) this.payload;
                Object idObj = callPayload.get("watchTrackId");
                String watchTrackId = idObj instanceof String ? (String) idObj : null;
                if (watchTrackId == null) watchTrackId = "watch-track-import";

                Object errObj = map != null ? map.get("errorCode") : null;
                String errorCode = errObj instanceof String ? (String) errObj : null;
                if (errorCode == null) errorCode = "";

                Object msgObj = map != null ? map.get("message") : null;
                String message = msgObj instanceof String ? (String) msgObj : null;
                if (message == null) message = ok1 ? "Watch trail imported." : "Watch trail import failed.";

                encoded = u0_2.E(watchTrackId, errorCode, message, ok1);
                break;
            }
            default: {
                // A Map reply goes to u0_2.q; only non-Map replies, null included, take the
                // internalError path below.
                if (payload instanceof Map) {
                    encoded = u0_2.q((Map) payload);
                    break;
                }

                Object idObj = ((Map) this.payload).get("commandId");
                String commandId = idObj instanceof String ? (String) idObj : null;
                if (commandId == null) commandId = "unknown";

                // For example, a reply of "done" for a payload with commandId "c7" yields id "c7",
                // errorCode "internalError" and ok false.
                encoded = u0_2.E(commandId, "internalError", "Daligo returned an invalid wearable response.", false);
            }
        }

        // Reached by every branch, because the switch has no early return.
        messaging.WearableReplies.send(this.context, this.callbackId, encoded);
    }
    @Override
    public final void error(String errorCode, String errorMessage, Object errorDetails) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                // A null errorCode is rejected before any reply is sent; a null errorMessage is
                // replaced by the branch's fallback text, and ok is false in every error branch.
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                Object idValue = ((LinkedHashMap) payload).get("watchLocationId");
                String watchLocationId = idValue instanceof String ? (String) idValue : null;
                byte[] encoded = u0_2.E(watchLocationId != null ? watchLocationId : "watch-location-import", errorCode, errorMessage != null ? errorMessage : "Daligo could not import the Watch place.", false);
                messaging.WearableReplies.send(this.context, this.callbackId, encoded);
                return;
            case 1:
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                Object idValue2 = ((LinkedHashMap) payload).get("watchTrackId");
                String watchTrackId = idValue2 instanceof String ? (String) idValue2 : null;
                byte[] encoded2 = u0_2.E(watchTrackId != null ? watchTrackId : "watch-track-import", errorCode, errorMessage != null ? errorMessage : "Daligo could not import the Watch trail.", false);
                messaging.WearableReplies.send(this.context, this.callbackId, encoded2);
                return;
            default:
                Intrinsics.checkNotNullParameter(errorCode, "errorCode");
                // The commandId fallback "unknown" matches the one used by success and
                // notImplemented.
                Object idValue3 = ((Map) payload).get("commandId");
                String commandId = idValue3 instanceof String ? (String) idValue3 : null;
                byte[] encoded3 = u0_2.E(commandId != null ? commandId : "unknown", errorCode, errorMessage != null ? errorMessage : "Daligo could not handle the command.", false);
                messaging.WearableReplies.send(this.context, this.callbackId, encoded3);
        }
    }

    @Override
    public final void notImplemented() {
        int kind = this.kind;
        byte[] encoded;

        switch (kind) {
            case 0: {
                MainActivity instance = MainActivity.instance;
                LinkedHashMap map = (LinkedHashMap) payload;
                // The call payload is handed to d_2.C with the method name before the reply is
                // built.
                com.bumptech.glide.d_2.C(context, "onWearableLocation", map);

                Object idValue = map.get("watchLocationId");
                String id = idValue instanceof String ? (String) idValue : null;

                // An unhandled import still reports ok true with an empty errorCode and a queued
                // message, unlike commands.
                encoded = u0_2.E(
                        id != null ? id : "watch-location-import",
                        "",
                        "Watch place queued. Open Daligo on the phone to import.",
                        true
                );
                break;
            }
            case 1: {
                MainActivity instance = MainActivity.instance;
                LinkedHashMap map = (LinkedHashMap) payload;
                com.bumptech.glide.d_2.C(context, "onWearableTrackFile", map);

                Object idValue = map.get("watchTrackId");
                String id = idValue instanceof String ? (String) idValue : null;

                encoded = u0_2.E(
                        id != null ? id : "watch-track-import",
                        "",
                        "Watch trail queued. Open Daligo on the phone to import.",
                        true
                );
                break;
            }
            default: {
                Object idValue = ((Map) payload).get("commandId");
                String commandId = idValue instanceof String ? (String) idValue : null;

                // Commands report failure with errorCode phoneAppNotReady, and nothing is handed
                // to d_2.C.
                encoded = u0_2.E(
                        commandId != null ? commandId : "unknown",
                        "phoneAppNotReady",
                        "Daligo wearable bridge is not registered.",
                        false
                );
            }
        }

        // As in success, exactly one send happens per call.
        messaging.WearableReplies.send(context, callbackId, encoded);
    }
}
