// Stands in for Play Billing's Firelog product/API-call event proto.
package com.google.android.gms.internal.play_billing;

public final class p2_2 {
}
