// Stands in for a Play Billing internal static holder (read only to load the class).
package billing;

public final class BillingConfig {
    public static boolean flag;

    private BillingConfig() {}
}
