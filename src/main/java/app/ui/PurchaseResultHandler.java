package app.ui;

import android.content.IntentSender;
import android.util.Log;

import com.milera.colordetector.MainActivity;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * One listener class serves two in-app update checks and the consent outcome; kind picks which
 * update state starts an update flow (kind 2 is the consent callback).
 */
public final class PurchaseResultHandler implements OnSuccessListener<Object> {
    public final int kind;
    public final MainActivity activity;

    /**
     * Logs the consent error when present, then still lets ads and the privacy menu come up, so a
     * failed consent check never blocks them.
     */
    public final void handleFailure(FormError formError) {
        MainActivity mainActivity = this.activity;
        if (formError != null) {
            int i = MainActivity.INITIAL_STATE;
            mainActivity.getClass();
            Log.w("MainActivity", String.format("%s: %s", Integer.valueOf(formError.getErrorCode()), formError.getMessage()));
        }
        if (mainActivity.consentInfo.canRequestAds()) {
            mainActivity.initAds();
        }
        if (mainActivity.consentInfo.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED) {
            mainActivity.invalidateOptionsMenu();
        }
    }

    public PurchaseResultHandler(MainActivity mainActivity, int i) {
        this.kind = i;
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        // i starts at 1 and drops to 0 only when a flexible update is not allowed.
        int i = 1;
        MainActivity mainActivity = this.activity;
        switch (this.kind) {
            case 0:
                AppUpdateInfo updateInfo = (AppUpdateInfo) obj;
                int i2 = MainActivity.INITIAL_STATE;
                mainActivity.getClass();
                // Kind 0 resumes an immediate update (type 1) only for state 3, an update already in
                // progress; every other state is ignored.
                if (updateInfo.updateAvailability() == 3) {
                    try {
                        mainActivity.adManager.getClass();
                        mainActivity.adManager.startUpdateFlowForResult(updateInfo, 1, mainActivity, 1);
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            default:
                AppUpdateInfo updateInfo2 = (AppUpdateInfo) obj;
                int i3 = MainActivity.INITIAL_STATE;
                mainActivity.getClass();
                // Kind 1 acts on state 2, an available update, and only if a flexible update (type
                // 0) is allowed.
                if (updateInfo2.updateAvailability() == 2) {
                    if (!updateInfo2.isUpdateTypeAllowed(0)) {
                        i = 0;
                    }
                    if (i != 0) {
                        try {
                            mainActivity.adManager.getClass();
                            mainActivity.adManager.startUpdateFlowForResult(updateInfo2, 0, mainActivity, 1);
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
