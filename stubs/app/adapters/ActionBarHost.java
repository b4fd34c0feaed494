// Stands in for appcompat's ToolbarActionBar (package-private there): its decor toolbar and window callback.
package app.adapters;

import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;

public class ActionBarHost {
    public DecorToolbar decorToolbar;
    public Window.Callback windowCallback;

    /** ToolbarWidgetWrapper: a is its toolbar. */
    public static class DecorToolbar {
        public ToolbarViews a;
    }

    /** The toolbar's views: l is its action menu view. */
    public static class ToolbarViews {
        public ActionMenuView l;
    }
}
