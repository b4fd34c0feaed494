// Stands in for Play Billing's Firelog billing-event proto.
package com.google.android.gms.internal.play_billing;

public final class m2_2 {
}
