/*
 * Shows a list of menu entries in a RecyclerView: each row is inflated from one card layout,
 * filled with the entry's title and icon, and given a MenuItemHolder that handles its clicks. The
 * holder reaches back into this adapter's context, helper, callbacks and listener. The context
 * must be an ImagePickerBaseActivity, because the constructor casts it.
 */
package app.menu;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.adapters.AppHelper;

import com.milera.colordetector.R;

import imagepicker.ImagePickerBaseActivity;

import java.util.ArrayList;


public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Same object as context, cast once in the constructor, so passing any other Context throws
     * ClassCastException at construction.
     */
    public final ImagePickerBaseActivity callbacks;
    public final AppHelper helper;
    /**
     * Raw list whose elements must all be MenuEntry, since onBindViewHolder casts each one by
     * position.
     */
    public final ArrayList items;
    public final Context context;
    public final ItemClickListener itemClickListener;
    
    public MenuAdapter(Context context, ArrayList items, ItemClickListener itemClickListener) {
        this.items = items;
        this.context = context;
        this.itemClickListener = itemClickListener;
        this.callbacks = (ImagePickerBaseActivity) context;
        this.helper = new AppHelper(context);
    }
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.all_view_item, parent, false);
        return new MenuItemHolder(this, itemView);
    }
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuItemHolder menuItemHolder = (MenuItemHolder) holder;
        MenuEntry item = (MenuEntry) items.get(position);
        menuItemHolder.titleView.setText(item.title);
        menuItemHolder.iconView.setImageResource(item.iconRes);
    }
    
    @Override
    public final int getItemCount() {
        return items.size();
    }
    
    /**
     * Sets the fade animations for the activity's pending transition, so it must run right after
     * startActivity to affect the screen just launched.
     */
    public static void applyFadeTransition(MenuAdapter adapter, Activity activity) {
        activity.overridePendingTransition(R.anim.fade_enter, R.anim.fade_exit);
    }
}
