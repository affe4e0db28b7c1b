package app.nearby;

import android.content.Context;

/**
 * Passes each byte response on under the callbackId given at construction.
 */
public final class WearableReplyCallback implements e5.l_2 {
    public final String callbackId;
    public final Context context;

    public WearableReplyCallback(Context context, String str) {
        this.context = context;
        this.callbackId = str;
    }

    @Override // e5.l_2
    public final Object a(Object obj) {
        byte[] response = (byte[]) obj;
        f5.h_2.e(response, "response");
        messaging.WearableReplies.send(this.context, this.callbackId, response);
        return U4.h_2.a;
    }
}
