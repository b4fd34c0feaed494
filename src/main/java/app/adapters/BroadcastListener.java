package app.adapters;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import requests.PermissionRequest;

/**
 * Receives RequestActivity's local broadcast (action = package name), stops listening and hands
 * the result to the request's callback.
 */
public final class BroadcastListener extends BroadcastReceiver {
    public final PermissionRequest request;

    public BroadcastListener(PermissionRequest request) {
        this.request = request;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // "grant" is set when every permission is granted; otherwise "denied" names the first one
        // refused.
        boolean granted = intent.getBooleanExtra("grant", false) && intent.getStringExtra("denied") == null;
        // Unregistering before the callback makes each listener fire at most once. The callback
        // must be a TaggedWrapper, or the cast below throws ClassCastException.
        LocalBroadcastManager.getInstance(request.context).unregisterReceiver(this);
        ((TaggedWrapper) request.callback).onPermissionResult(granted);
    }
}
