/*
 * Static wrappers that keep each platform call available only on newer API levels inside its own
 * small method.
 */
package app.input.compat;

import android.app.ActivityManager;
import android.graphics.Insets;
import android.os.ext.SdkExtensions;
import android.view.WindowInsets;

import java.util.List;

public abstract class ApiCompat {
    public static int getAdServicesVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }

    public static int getExtensionVersionR() {
        return SdkExtensions.getExtensionVersion(30);
    }

    public static List getExitReasons(ActivityManager manager) {
        // A null package, pid 0 and a maximum of 0 ask for all recorded exit reasons of the
        // caller's own package.
        return manager.getHistoricalProcessExitReasons(null, 0, 0);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int type, Insets inset) {
        builder.setInsets(type, inset);
    }
}
