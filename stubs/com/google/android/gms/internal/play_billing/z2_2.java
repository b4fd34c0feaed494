// Stands in for Play Billing's Firelog client-info proto.
package com.google.android.gms.internal.play_billing;

public final class z2_2 {
}
