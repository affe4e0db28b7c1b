/*
 * Adapts a Kotlin one-argument function so that it sends a byte array reply for callbackId through
 * WearableReplies.send with the stored context, then returns Unit.
 */
package app.nearby;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class WearableReplyCallback implements Function1 {
    public final String callbackId;
    public final Context context;

    public WearableReplyCallback(Context context, String str) {
        this.context = context;
        this.callbackId = str;
    }

    @Override
    public final Object invoke(Object obj) {
        byte[] response = (byte[]) obj;
        // A null response is rejected here before anything is sent.
        Intrinsics.checkNotNullParameter(response, "response");
        messaging.WearableReplies.send(this.context, this.callbackId, response);
        return Unit.INSTANCE;
    }
}
