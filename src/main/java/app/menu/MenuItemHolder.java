/*
 * Holds one menu row and turns a tap into an action chosen by the row's adapter position. Position
 * 0 asks for the camera permission through RequestActivity. Position 1 opens the gallery, which
 * may cost a coin. Positions 2 to 7 each start one feature activity. The coin count lives in the
 * static StoreActivity.currentCoin and is saved again through the adapter's AppHelper whenever it
 * is spent. After any handled position the holder applies the adapter's fade transition. An
 * unknown position returns early and skips that transition.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.BroadcastListener;
import app.adapters.TaggedWrapper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.milera.colordetector.R;
import com.milera.colordetector.StoreActivity;
import com.milera.colordetector.allcontent.about.AboutActivity;
import com.milera.colordetector.allcontent.converter.ConverterActivity;
import com.milera.colordetector.allcontent.finder.FinderActivity;
import com.milera.colordetector.allcontent.material.MaterialActivity;
import com.milera.colordetector.allcontent.picker.PickerActivity;
import com.milera.colordetector.allcontent.saved.ColorSavedActivity;
import com.milera.colordetector.permission.RequestActivity;

import finder.ActionClickListener;



import requests.PermissionRequest;

public final class MenuItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final MenuAdapter adapter;
    public final TextView titleView;
    public final ImageView iconView;
    
    public MenuItemHolder(MenuAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        itemView.setOnClickListener(this);
        titleView = itemView.findViewById(R.id.textView);
        iconView = itemView.findViewById(R.id.imageView);
        CardView cardView = itemView.findViewById(R.id.cardView);
    }
    
    @Override
    public final void onClick(View v) {
        MenuAdapter menuAdapter = adapter;
        ItemClickListener listener = menuAdapter.itemClickListener;
        Activity activity = (Activity) menuAdapter.context;
        Intent intent;
        
        // The binding position is -1 while the row is not bound to the adapter, so that case falls
        // to default and does nothing.
        switch (getBindingAdapterPosition()) {
            case 0: // Camera
                {
                    // Ask for the camera permission through RequestActivity
                    Context context = menuAdapter.context;
                    // The request is filled field by field, and both its context and its
                    // permissions must be set before the intent below is built from them.
                    PermissionRequest request = new PermissionRequest(5);
                    request.context = context;
                    request.permissions = new String[]{"android.permission.CAMERA"};
                    String explanation = menuAdapter.context.getString(R.string.camNeedPerm);
                    request.explanation = explanation;
                    request.callback = new TaggedWrapper(26, this);
                    String[] permissions = (String[]) request.permissions;
                    // Checked before anything is launched, so an empty permission list stops the
                    // flow with an exception and never opens RequestActivity. The one-element
                    // array set above always passes.
                    if (permissions == null || permissions.length == 0) {
                        throw new NullPointerException(permissions == null ? "mPermissions is null" : "mPermissions is empty");
                    }
                    // RequestActivity receives the permission list and the explanation text as a
                    // bundle, under the keys "permissions" and "explain".
                    Intent requestIntent = new Intent((Context) request.context, RequestActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("permissions", permissions);
                    bundle.putString("explain", explanation);
                    requestIntent.putExtras(bundle);
                    ((Context) request.context).startActivity(requestIntent);

                    // Register the request's receiver for broadcasts whose action is the package name
                    LocalBroadcastManager registry = LocalBroadcastManager.getInstance(request.context);
                    BroadcastListener receiver = (BroadcastListener) request.receiver;
                    // The filter's action is the app's package name, so the request's receiver
                    // only gets local broadcasts sent with that exact action.
                    IntentFilter filter = new IntentFilter(((Context) request.context).getPackageName());
                    registry.registerReceiver(receiver, filter);
                }
                break;
            case 1: // Images
                // The gallery is free when either the premium or the basic flag from AppHelper is
                // nonzero. Only when both are zero does opening it cost coins.
                if (menuAdapter.helper.getPremiumVersion() == 0) {
                    // If the premium version is disabled
                    if (menuAdapter.helper.getBasicVersion() == 0) {
                        // If the basic version is also disabled
                        if (StoreActivity.currentCoin == 0) {
                            // If there are no coins left
                            // Create a dialog to inform the user that they need coins
                            Context context = menuAdapter.context;
                            // Inflated with no parent, because the dialog supplies one later
                            // through setView.
                            View layoutView = LayoutInflater.from(context).inflate(R.layout.dialog_need_coins_when_detect_colors_cointained_in_the_image, null);
                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, R.style.dialogThemeAll);
                            // The dialog is created before the buttons are wired, so both click
                            // listeners can capture it and close it.
                            AlertDialog dialog = dialogBuilder.create();

                            // Find the buttons and set their click listeners
                            Button btn_back_no_coin = layoutView.findViewById(R.id.btn_back_no_coin);
                            Button btn_store_no_coin = layoutView.findViewById(R.id.btn_store_no_coin);
                            TextView txtCurrentCoins = layoutView.findViewById(R.id.txt_current_coins);
                            Activity activityContext = (Activity) context;
                            // Shows the current coin count, which is always 0 in this branch,
                            // blinking in red to draw attention to it.
                            txtCurrentCoins.setText(String.valueOf(StoreActivity.currentCoin));
                            Animation blinkAnimation = AnimationUtils.loadAnimation(activityContext, R.anim.blinking_animation);
                            txtCurrentCoins.startAnimation(blinkAnimation);
                            int colorValue = activityContext.getResources().getColor(R.color.red_500); // Change color to indicate that no coins are left
                            txtCurrentCoins.setTextColor(colorValue);

                            btn_back_no_coin.setOnClickListener(view -> dialog.dismiss());
                            // The store button is handled by ActionClickListener, which is given
                            // the adapter, the activity and this dialog.
                            btn_store_no_coin.setOnClickListener(new ActionClickListener(menuAdapter, activityContext, dialog, 2));

                            // Configure the dialog and show it to the user
                            dialog.setCancelable(false);
                            dialog.setView(layoutView);
                            dialog.show();

                        } else { // If there are still coins left
                            // Open the gallery and decrement the coin count
                            menuAdapter.callbacks.openGallery();
                            // One coin is spent per gallery open and then persisted at once, so
                            // the stored count matches the static one. For example, 3 coins become
                            // 2, and 2 is saved through the helper.
                            StoreActivity.currentCoin--; // -1
                            menuAdapter.helper.setCurrentCoin(StoreActivity.currentCoin);
                        }
                    } else { // If the basic version is enabled
                        // Open the gallery
                        menuAdapter.callbacks.openGallery();
                    }
                } else { // If the premium version is enabled
                    // Open the gallery
                    menuAdapter.callbacks.openGallery();
                }
                break;
            case 2:
                // Go to color picker activity
                intent = new Intent(menuAdapter.context, PickerActivity.class);
                menuAdapter.context.startActivity(intent);
                break;
            case 3: // Finder
                // Go to color finder activity
                intent = new Intent(menuAdapter.context, FinderActivity.class);
                menuAdapter.context.startActivity(intent);
                break;
            case 4: // Material
                // Go to material design activity
                intent = new Intent(menuAdapter.context, MaterialActivity.class);
                menuAdapter.context.startActivity(intent);
                break;
            case 5: // Saved colors
                // Go to saved colors activity
                intent = new Intent(menuAdapter.context, ColorSavedActivity.class);
                menuAdapter.context.startActivity(intent);
                break;
            case 6: // Converter
                // Go to converter activity
                intent = new Intent(menuAdapter.context, ConverterActivity.class);
                menuAdapter.context.startActivity(intent);
                break;
            case 7: // About
                // Go to about activity
                intent = new Intent(menuAdapter.context, AboutActivity.class);
                menuAdapter.context.startActivity(intent);
                break;
            default:
                return;
        }
        
        // Runs after every case that breaks out of the switch. That includes the camera request
        // and the coin dialog, even though neither one launches a feature activity itself.
        MenuAdapter.applyFadeTransition(adapter, activity);
    }
}
