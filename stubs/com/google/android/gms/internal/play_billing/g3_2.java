// Stands in for Play Billing's Firelog log-event proto: u() = newBuilder, each static setter fills one field.
package com.google.android.gms.internal.play_billing;

public final class g3_2 {
    z2_2 clientInfo;
    m2_2 billingEvent;
    x2_2 payload;
    b3_2 session;
    p2_2 productEvent;

    public static MessageBuilder u() {
        return new MessageBuilder(new g3_2());
    }

    public static void r(g3_2 event, z2_2 value) {
        event.clientInfo = value;
    }

    public static void s(g3_2 event, m2_2 value) {
        event.billingEvent = value;
    }

    public static void p(g3_2 event, x2_2 value) {
        event.payload = value;
    }

    public static void q(g3_2 event, b3_2 value) {
        event.session = value;
    }

    public static void t(g3_2 event, p2_2 value) {
        event.productEvent = value;
    }
}
