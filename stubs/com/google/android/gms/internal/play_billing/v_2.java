// Stands in for a Play Billing internal static holder (read only to load the class).
package com.google.android.gms.internal.play_billing;

public final class v_2 {
    public static final Object a = new Object();

    private v_2() {}
}
