package com.milera.colordetector.permission;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.appcompat.widget.b0_2;

import c0.e_2;

import com.google.android.gms.internal.ads.in0;
import com.milera.colordetector.R;

import d0.g_2;

import d1.a_2;
import d1.b_2;

import app.adapters.h_2;
import app.adapters.o_2;

import java.util.ArrayList;
import java.util.Set;

/**
 * Checks the permissions given in the "permissions" extra, asks for any missing ones, and reports
 * the outcome as a local broadcast before closing.
 */
public class RequestActivity extends o_2 {
    public String[] permissions;
    public String explanation;
    public static final int DEFAULT_CODE = 0;

    // Sends the result as a local broadcast, then closes the activity
    public final void finishWithResult(Intent data) {
        // The package name becomes the action, so only receivers registered for that action are
        // looked up.
        data.setAction(getPackageName());
        b_2 lb = b_2.a(this);
        synchronized (lb.b) {
            String str = data.getAction();
            String mime = data.resolveTypeIfNeeded(lb.a.getContentResolver());
            Uri data2 = data.getData();
            String scheme = data.getScheme();
            Set<String> categories = data.getCategories();
            // Flag 8 is Intent.FLAG_DEBUG_LOG_RESOLUTION; when it is set, each matching step is
            // logged.
            int vr = (data.getFlags() & 8) != 0 ? 1 : 0;
            if (vr != 0) {
                Log.v("LocalBroadcastManager", "Resolving type " + mime + " scheme " + scheme + " of intent " + data);
            }
            ArrayList<a_2> entries = (ArrayList<a_2>) lb.c.get(data.getAction());
            if (entries != null) {
                if (vr != 0) Log.v("LocalBroadcastManager", "Action list: " + entries);

                ArrayList<a_2> receivers = null;
                for (int i = 0; i < entries.size(); ++i) {
                    a_2 receiver = entries.get(i);
                    if (vr != 0)
                        Log.v("LocalBroadcastManager", "Matching against filter " + receiver.a);
                    // The c flag is set on each receiver taken and cleared after the scan, so no
                    // receiver is added twice in one pass.
                    if (receiver.c) {
                        if (vr != 0) Log.v("LocalBroadcastManager", "  Filter's target already added");
                    } else {
                        int match = receiver.a.match(str, mime, scheme, data2, categories, "LocalBroadcastManager");
                        if (match >= 0) {
                            if (vr != 0)
                                Log.v("LocalBroadcastManager", "  Filter matched!  match=0x" + Integer.toHexString(match));
                            if (receivers == null) {
                                receivers = new ArrayList<>();
                            }
                            receivers.add(receiver);
                            receiver.c = true;
                        } else {
                            if (vr != 0) {
                                String reason;
                                switch (match) {
                                    case -4:
                                        reason = "category";
                                        break;
                                    case -3:
                                        reason = "action";
                                        break;
                                    case -2:
                                        reason = "data";
                                        break;
                                    case -1:
                                        reason = "type";
                                        break;
                                    default:
                                        reason = "unknown reason";
                                        break;
                                }
                                Log.v("LocalBroadcastManager", "  Filter did not match: " + reason);
                            }
                        }
                    }
                }

                if (receivers != null) {
                    for (int i = 0; i < receivers.size(); ++i){
                        receivers.get(i).c = false;
                    }
                    // Delivery is only queued here; one pending message 1 on the handler serves
                    // any number of queued broadcasts.
                    lb.d.add(new b0_2(data, 7, receivers));
                    if (!lb.e.hasMessages(1)) {
                        lb.e.sendEmptyMessage(1);
                    }
                }
            }
        }
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // The intent must carry extras with a "permissions" array; without them the lookups below
        // throw a NullPointerException.
        Bundle infos = intent.getExtras();
        explanation = infos.getString("explain");
        permissions = infos.getStringArray("permissions");

        // Index of the first permission not granted yet, or -1 when all are granted
        int i;
        for (i = 0; i < permissions.length; ++i) {
            String permission = permissions[i];
            // Any result other than 0 (PERMISSION_GRANTED) stops the scan at that permission.
            int ret = g_2.a(getApplicationContext(), permission);
            if (ret != 0) {
                break;
            }
        }
        // An empty permission list also ends here and counts as all granted.
        if (i == permissions.length) {
            i = -1;
        }

        if (i == -1) {
            Log.d("RequestActivity", "Authorized");
            Intent data = new Intent();
            data.putExtra("grant", true);
            finishWithResult(data);
        } else {
            String permission = permissions[i];
            int compatState = e_2.b;
            // There is no rationale before API 23, or for POST_NOTIFICATIONS when j4.b0_2.y() is
            // false; otherwise the platform decides. Only the first missing permission is checked.
            boolean shouldShowRationale = !((!j4.b0_2.y() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission))
                    || Build.VERSION.SDK_INT < 23) && c0.b_2.c(this, permission);

            if (shouldShowRationale) {
                Log.d("RequestActivity", "denied");

                in0 builder = new in0(new k.e_2(this, R.style.dialogThemeAll));
                ((h_2) builder.n).f = explanation;
                builder.i(R.string.strAgree, new j3.g_2(3, this));
                Dialog dialog = builder.c();
                dialog.show();
                // Not cancelable, so back presses and outside taps do not dismiss it.
                dialog.setCancelable(false);
            } else {
                Log.d("RequestActivity", "start request permission");
                // Every listed permission is requested, not only the missing one; 1000 must match
                // the check in onRequestPermissionsResult.
                e_2.e(this, permissions, 1000);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1000) {
            int i = -1;
            // An empty result array leaves i at -1, which is then reported as granted.
            if (grantResults.length >= 1) {
                for (i = 0; i < grantResults.length; ++i) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        break;
                    }
                }
                if (i == grantResults.length) {
                    i = -1;
                }
            }

            Intent data = new Intent();
            Bundle extra = new Bundle();
            if (i == -1) {
                extra.putBoolean("grant", true);
            } else {
                // Only the first denied permission is named, and "grant" is left out.
                extra.putString("denied", permissions[i]);
            }
            data.putExtras(extra);
            finishWithResult(data);
        }
    }
}
