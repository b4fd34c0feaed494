/*
 * Handles a dialog button with one of two behaviours chosen by type. Type 0 only dismisses the
 * dialog. Any other value opens the system app-details settings screen for this app's own package
 * and then dismisses the dialog.
 */
package app.menu;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PermissionDialogListener implements DialogInterface.OnClickListener {
    public final int type;
    public final MenuItemHolder holder;
    
    public PermissionDialogListener(MenuItemHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        
        switch (type) {
            case 0:
                dialog.dismiss();
                break;
            default:
                MenuItemHolder itemHolder = holder;
                // The "package:<name>" URI points the settings screen at this app's details page,
                // and FLAG_ACTIVITY_NEW_TASK starts that screen in its own task.
                Intent settings_intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                        Uri.fromParts("package", itemHolder.adapter.context.getPackageName(), null));
                
                settings_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                itemHolder.adapter.context.startActivity(settings_intent);
                dialog.dismiss();
                break;
        }
        
    }
    
}
