// Stand-in for the UMP consent SDK (com.google.android.ump.ConsentRequestParameters).
package com.google.android.ump;

public class ConsentRequestParameters {
    /**
     * The builder's debug settings are dropped; nothing is kept.
     */
    private ConsentRequestParameters(Builder builder) {
    }

    public static final class Builder {
        private ConsentDebugSettings consentDebugSettings;

        public Builder setConsentDebugSettings(ConsentDebugSettings consentDebugSettings) {
            this.consentDebugSettings = consentDebugSettings;
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters(this);
        }
    }
}
