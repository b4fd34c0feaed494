// Stands in for Play Billing's Firelog app-session proto: p() = newBuilder.
package com.google.android.gms.internal.play_billing;

public final class b3_2 {
    boolean sessionSet;

    public static MessageBuilder p() {
        return new MessageBuilder(new b3_2());
    }

    /** Sets the field whose constant value R8 inlined into this setter. */
    public static void o(b3_2 session) {
        session.sessionSet = true;
    }
}
