/*
 * Declares a final subclass of m7.l_2 that adds no members, so it inherits all behaviour
 * unchanged.
 */
package com.google.android.gms.internal.ads;

public final class oo0 extends m7.l_2 {
}
