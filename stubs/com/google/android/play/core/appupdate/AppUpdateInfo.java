// Stand-in for Play In-App Update (com.google.android.play.core.appupdate.AppUpdateInfo): reports no update available.
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {
    AppUpdateInfo() {
    }

    /** UpdateAvailability.UPDATE_NOT_AVAILABLE (1). */
    public int updateAvailability() {
        return 1;
    }

    public boolean isUpdateTypeAllowed(int appUpdateType) {
        // Always false here; the library answers from the pending update.
        return false;
    }
}
