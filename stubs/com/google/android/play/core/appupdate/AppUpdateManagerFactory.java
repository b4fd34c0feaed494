// Stand-in for Play In-App Update (com.google.android.play.core.appupdate.AppUpdateManagerFactory): no update is ever available.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class AppUpdateManagerFactory {
    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager() {
            @Override
            public Task<AppUpdateInfo> getAppUpdateInfo() {
                // Always a no-update result; the library's task asks the Play Store.
                return Tasks.forResult(new AppUpdateInfo());
            }

            /** With no update available there is no flow to start. */
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity, int requestCode) {
                return false;
            }
        };
    }
}
