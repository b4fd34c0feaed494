/*
 * Runnable that shows the soft keyboard for an EditText. When useWindowInsets is set, it looks for
 * an insets controller and calls showIme. On API 30 and above it gets the controller through
 * WindowInsetsHelper; below that, it walks the context wrappers to an Activity's window. If no
 * controller is found, or the flag is off, it falls back to InputMethodManager.showSoftInput.
 */
package app.input.compat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import java.util.WeakHashMap;

import contentcompat.IconResolver;
import contentcompat.ServiceNameMap;
import contentcompat.SystemServiceCompat;
import viewcompat.InsetsControllerCompat;
import viewcompat.ViewHelper;
import viewcompat.WindowInsetsHelper;

public final class KeyboardShower implements Runnable {
    public final View view;
    /**
     * The only constructor sets this to false, so run goes straight to the InputMethodManager
     * path.
     */
    public final boolean useWindowInsets;

    public KeyboardShower(EditText editText) {
        this.view = editText;
        this.useWindowInsets = false;
    }

    @Override
    public final void run() {
        View focusedViewLocal = this.view;
        InsetsControllerCompat insetsController = null;
        Object service = null;

        if (this.useWindowInsets) {
            WeakHashMap viewMap = ViewHelper.viewMap;
            if (Build.VERSION.SDK_INT >= 30) {
                insetsController = WindowInsetsHelper.getInsetsController(focusedViewLocal);
            } else {
                // Walk the context wrappers up to the hosting activity's window.
                Context context = focusedViewLocal.getContext();
                while (true) {
                    if (!(context instanceof ContextWrapper)) {
                        break;
                    }
                    Window window;
                    // The first Activity found ends the walk. If its window is null, the
                    // controller stays null.
                    if (context instanceof Activity) {
                        window = ((Activity) context).getWindow();
                        if (window != null) {
                            insetsController = new InsetsControllerCompat(window, focusedViewLocal);
                            break;
                        }
                        break;
                    }
                    // Unwraps one level. A context that isn't a ContextWrapper ends the loop with
                    // no controller.
                    context = ((ContextWrapper) context).getBaseContext();
                }
            }
            // A null controller falls through to the InputMethodManager path below.
            if (insetsController != null) {
                insetsController.impl.showIme();
                return;
            }
        }

        Context context = focusedViewLocal.getContext();
        Object lock = IconResolver.lock;
        int sdk = Build.VERSION.SDK_INT;
        // On API 23 and above the service is fetched by class. Below that, its name is looked up
        // in ServiceNameMap and passed to getSystemService. showSoftInput is then called with flag
        // 1, the value of InputMethodManager.SHOW_IMPLICIT.
        if (sdk >= 23) {
            service = SystemServiceCompat.getSystemService(context, InputMethodManager.class);
        } else {
            String serviceName;
            if (sdk >= 23) {
                serviceName = SystemServiceCompat.getSystemServiceName(context, InputMethodManager.class);
            } else {
                serviceName = (String) ServiceNameMap.names.get(InputMethodManager.class);
            }
            if (serviceName != null) {
                service = context.getSystemService(serviceName);
            }
        }
        ((InputMethodManager) service).showSoftInput(focusedViewLocal, 1);
    }
}
