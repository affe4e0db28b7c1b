/*
 * Sends reply bytes to one watch node on a single fixed message path through the Wearable message
 * client.
 */
package messaging;

import android.content.Context;

import com.google.android.gms.wearable.Wearable;

/** Sends replies to the watch beside the watchTrack, watchLocation and command paths. */
public final class WearableReplies {
    public static final String REPLY_PATH = "/dalitrail/reply";

    public static void send(Context context, String nodeId, byte[] reply) {
        // The returned task is not awaited, so send returns before delivery.
        Wearable.getMessageClient(context).sendMessage(nodeId, REPLY_PATH, reply);
    }
}
