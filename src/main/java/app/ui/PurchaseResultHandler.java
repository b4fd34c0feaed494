package app.ui;

import android.content.IntentSender;
import android.util.Log;

import com.milera.colordetector.MainActivity;

import billing.BillingResult;
import purchase.ProductIds;
import purchase.PurchaseFlow;
import purchase.PurchaseResult;
import tasks.ResultListener;

/**
 * One listener class serves two billing queries; kind picks which purchase state triggers the
 * purchase flow.
 */
public final class PurchaseResultHandler implements ResultListener {
    public final int kind;
    public final MainActivity activity;

    /**
     * Logs the billing error when present, then still lets ads and the privacy menu come up, so a
     * failed billing check never blocks them.
     */
    public final void handleFailure(BillingResult billingResult) {
        MainActivity mainActivity = this.activity;
        if (billingResult != null) {
            int i = MainActivity.INITIAL_STATE;
            mainActivity.getClass();
            Log.w("MainActivity", String.format("%s: %s", Integer.valueOf(billingResult.responseCode), billingResult.debugMessage));
        }
        if (mainActivity.consentInfo.canRequestAds()) {
            mainActivity.initAds();
        }
        if (mainActivity.consentInfo.isPrivacyOptionsRequired()) {
            mainActivity.invalidateOptionsMenu();
        }
    }

    public PurchaseResultHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // tasks.ResultListener
    public final void onResult(Object obj) {
        // i starts at 1 and drops to 0 only when the product lookup finds nothing.
        int i = 1;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                PurchaseResult purchaseResult = (PurchaseResult) obj;
                int i2 = MainActivity.INITIAL_STATE;
                mainActivity.getClass();
                // Kind 0 starts the flow with argument 1 only for state 3; every other state is
                // ignored.
                if (purchaseResult.state == 3) {
                    try {
                        mainActivity.adManager.getClass();
                        PurchaseFlow.start(purchaseResult, 1, mainActivity);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                PurchaseResult purchaseResult2 = (PurchaseResult) obj;
                int i3 = MainActivity.INITIAL_STATE;
                mainActivity.getClass();
                // Kind 1 acts on state 2, and only if the result holds the product from
                // ProductIds.of(0).
                if (purchaseResult2.state == 2) {
                    if (purchaseResult2.find(ProductIds.of(0)) == null) {
                        i = 0;
                    }
                    if (i != 0) {
                        try {
                            mainActivity.adManager.getClass();
                            PurchaseFlow.start(purchaseResult2, 0, mainActivity);
                            return;
                        } catch (IntentSender.SendIntentException e2) {
                            e2.printStackTrace();
                            return;
                        }
                    }
                    return;
                }
                return;
        }
    }
}
