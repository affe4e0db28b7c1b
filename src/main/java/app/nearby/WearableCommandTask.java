/*
 * Deferred task that forwards a wearable command's argument map to Dart through the
 * handleWearableCommand method. Dart's reply goes to a WearableReplyHandler built from the same
 * arguments and the sink's context and callback id. Invoking it returns Unit.
 */
package app.nearby;

import io.flutter.plugin.common.MethodChannel;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WearableCommandTask implements Function0 {
    public final Object arguments;
    public final MethodChannel channel;
    public final WearableReplyCallback resultSink;

    public WearableCommandTask(MethodChannel channel, Map arguments, WearableReplyCallback resultSink) {
        this.channel = channel;
        this.arguments = arguments;
        this.resultSink = resultSink;
    }

    @Override
    public final Object invoke() {
        WearableReplyHandler reply = new WearableReplyHandler(
                (Map) this.arguments,
                this.resultSink.context, this.resultSink.callbackId);
        this.channel.invokeMethod("handleWearableCommand", this.arguments, reply);
        return Unit.INSTANCE;
    }
}
