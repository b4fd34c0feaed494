// Stands in for Play Billing's internal BillingHelper logging.
package com.google.android.gms.internal.play_billing;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.BillingResult;

public final class r_2 {
    private r_2() {}

    public static void f(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }

    public static void e(String tag, String message) {
        Log.w(tag, message);
    }

    /** The billing result a billing activity sent back in its result intent (RESPONSE_CODE, DEBUG_MESSAGE). */
    public static BillingResult b(Intent intent, String tag) {
        if (intent == null) {
            e(tag, "Got null intent!");
            return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("An internal error occurred.").build();
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            e(tag, "Unexpected null bundle received!");
            return BillingResult.newBuilder().setResponseCode(6).setDebugMessage("An internal error occurred.").build();
        }
        String debugMessage = extras.getString("DEBUG_MESSAGE");
        return BillingResult.newBuilder().setResponseCode(extras.getInt("RESPONSE_CODE", 0))
                .setDebugMessage(debugMessage == null ? "" : debugMessage).build();
    }
}
