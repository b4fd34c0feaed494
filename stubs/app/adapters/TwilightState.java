// Stands in for appcompat's TwilightManager.TwilightState (private in appcompat).
package app.adapters;

public final class TwilightState {
}
