// Stands in for appcompat's ActionMenuPresenter (package-private there): n is its menu, p its presenter callback.
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;

public class n_2 {
    public MenuBuilder n;
    public MenuPresenter.Callback p;
}
