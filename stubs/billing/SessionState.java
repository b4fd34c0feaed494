// Stands in for Play Billing's app-session logging state.
package billing;

public final class SessionState {
    public static boolean started;

    private SessionState() {}
}
