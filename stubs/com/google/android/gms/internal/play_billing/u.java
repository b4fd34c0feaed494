// Stands in for Play Billing's internal string hashing: u.a.a(text).a() is the text's 32-bit hash.
package com.google.android.gms.internal.play_billing;

public final class u {
    public static final u a = new u();

    public Hash a(String text) {
        return new Hash(text.hashCode());
    }

    public static final class Hash {
        private final int value;

        Hash(int value) {
            this.value = value;
        }

        public int a() {
            return value;
        }
    }
}
