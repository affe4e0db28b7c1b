/*
 * Forwards one wearable payload to Dart by invoking a method on the activity's wearableChannel,
 * with a WearableReplyHandler that sends the answer back for callbackId. Kind 0 invokes
 * onWearableTrackFile and pairs it with reply kind 1; any other kind invokes onWearableLocation
 * with reply kind 0.
 */
package app.nearby;

import io.flutter.plugin.common.MethodChannel;

import android.content.Context;

import com.dalifin.trail.MainActivity;

import java.util.LinkedHashMap;

public final class WearableEventDispatcher implements Runnable {
    public final String callbackId;
    public final Context context;
    public final int kind;
    public final MainActivity activity;
    public final LinkedHashMap payload;

    public WearableEventDispatcher(MainActivity mainActivity, LinkedHashMap payload, Context context, String callbackId, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
        this.payload = payload;
        this.context = context;
        this.callbackId = callbackId;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        MainActivity mainActivity = this.activity;
        switch (kind) {
            case 0:
                MethodChannel methodChannel = mainActivity.wearableChannel;
                // When the channel is null, the payload is dropped and no reply is sent for
                // callbackId.
                if (methodChannel != null) {
                    methodChannel.invokeMethod("onWearableTrackFile", this.payload, new WearableReplyHandler(this.context, this.callbackId, this.payload, 1));
                    return;
                }
                return;
            default:
                MethodChannel methodChannel2 = mainActivity.wearableChannel;
                if (methodChannel2 != null) {
                    methodChannel2.invokeMethod("onWearableLocation", this.payload, new WearableReplyHandler(this.context, this.callbackId, this.payload, 0));
                    return;
                }
                return;
        }
    }
}
