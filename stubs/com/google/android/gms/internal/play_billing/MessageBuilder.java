// Stands in for protobuf-lite's GeneratedMessageLite.Builder as Play Billing's log protos use it: c() = copyOnWrite, m = the message, a() = build.
package com.google.android.gms.internal.play_billing;

public final class MessageBuilder {
    public final Object m;

    MessageBuilder(Object message) {
        this.m = message;
    }

    public void c() {
    }

    public Object a() {
        return m;
    }
}
