package requests;

import android.content.BroadcastReceiver;
import android.content.Context;

import app.adapters.BroadcastListener;

/**
 * One permission request: what to ask, the explanation shown by RequestActivity, and the callback
 * that its receiver hands the result to.
 */
public final class PermissionRequest {
    public Context context;
    public String[] permissions;
    public String explanation;
    public Object callback;
    public final BroadcastReceiver receiver;

    public PermissionRequest(int kind) {
        // Final and built here, before the public fields are filled, so each request has one
        // receiver.
        this.receiver = new BroadcastListener(this);
    }
}
