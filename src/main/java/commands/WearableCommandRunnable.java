/*
 * Posts one watch command map to the engine's wearable channel as a handleWearableCommand call,
 * with a WearableReplyHandler built from the command, context and node id receiving the outcome.
 */
package commands;

import android.content.Context;

import app.nearby.WearableReplyHandler;

import com.dalifin.trail.MainActivity;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

/** Hands a watch command to the running app on the UI thread; the reply goes back to nodeId. */
public final class WearableCommandRunnable implements Runnable {
    public final MainActivity activity;
    public final Map command;
    public final Context context;
    public final String nodeId;

    public WearableCommandRunnable(MainActivity activity, Map command, Context context, String nodeId) {
        this.activity = activity;
        this.command = command;
        this.context = context;
        this.nodeId = nodeId;
    }

    @Override
    public final void run() {
        // Read at run time, so a channel set after this object was built is still used.
        MethodChannel channel = activity.wearableChannel;
        // Without a configured engine the command is dropped and no reply is sent.
        if (channel != null) {
            channel.invokeMethod("handleWearableCommand", command, new WearableReplyHandler(command, context, nodeId));
        }
    }
}
