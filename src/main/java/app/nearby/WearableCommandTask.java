package app.nearby;

import F4.p;

import java.util.Map;

public final class WearableCommandTask implements e5.a_2 {
    public final Object arguments;
    public final p channel;
    public final WearableReplyCallback resultSink;

    public WearableCommandTask(p channel, Map arguments, WearableReplyCallback resultSink) {
        this.channel = channel;
        this.arguments = arguments;
        this.resultSink = resultSink;
    }

    /**
     * Invokes "handleWearableCommand" on the channel. The reply object gets the same arguments map
     * and resultSink.
     */
    @Override
    public final Object b() {
        E4.j_2 reply = new E4.j_2(
                (Map) this.arguments,
                this.resultSink);
        this.channel.a("handleWearableCommand", this.arguments, reply);
        return U4.h_2.a;
    }
}
