// Stands in for the billing-disconnect callback that billingmanager.BillingManager reports to.
package billing;

public interface ClientCallbacks {
    void onBillingDisconnected();
}
