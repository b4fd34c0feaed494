/*
 * Holds one shared TelemetryOptions built with 2; loading the class also constructs another
 * TelemetryOptions and two Scope objects.
 */
package auth.scopes;

import com.google.android.gms.common.api.Scope;

import app.telemetry.TelemetryOptions;

public abstract class AuthScopes {
    public static final TelemetryOptions DEFAULT_OPTIONS = new TelemetryOptions(2);

    static {
        new TelemetryOptions(3);
        new Scope("profile", 1);
        new Scope("email", 1);
    }
}
