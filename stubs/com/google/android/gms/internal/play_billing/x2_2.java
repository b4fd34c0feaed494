// Stands in for Play Billing's Firelog payload proto (response code, flag, purchases): v() = newBuilder.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;

public final class x2_2 {
    int responseCode;
    boolean typeSet;
    boolean flag;
    final List<Object> purchases = new ArrayList<>();

    public static MessageBuilder v() {
        return new MessageBuilder(new x2_2());
    }

    public static void u(x2_2 payload, int code) {
        payload.responseCode = code;
    }

    /** Sets the field whose constant value R8 inlined into this setter. */
    public static void s(x2_2 payload) {
        payload.typeSet = true;
    }

    public static void r(x2_2 payload, boolean value) {
        payload.flag = value;
    }

    public static void t(x2_2 payload, AbstractCollection<?> values) {
        payload.purchases.addAll(values);
    }
}
