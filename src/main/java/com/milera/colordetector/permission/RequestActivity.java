/*
 * Checks permissions named in the launching intent's extras and asks for any that are missing,
 * first showing an explanation dialog when the platform says a rationale is due. The result goes
 * out as a local broadcast whose action is the package name: "grant" true when all were granted,
 * otherwise "denied" with the first refused permission. The activity finishes after broadcasting
 * in every case, so the caller must register a receiver for that action before starting it.
 */
package com.milera.colordetector.permission;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.os.BuildCompat;

import androidx.core.app.ActivityCompat;

import androidx.appcompat.app.AlertDialog;
import com.milera.colordetector.R;

import androidx.core.content.ContextCompat;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ContextThemeWrapper;


public class RequestActivity extends AppCompatActivity {
    /**
     * Filled from the "permissions" extra; "explanation" comes from "explain" and is shown as the
     * dialog message.
     */
    public String[] permissions;
    public String explanation;
    public static final int DEFAULT_CODE = 0;

    // Sends the result as a local broadcast, then closes the activity
    public final void finishWithResult(Intent data) {
        // Receivers must filter on the package name as the action to get the result.
        data.setAction(getPackageName());
        LocalBroadcastManager.getInstance(this).sendBroadcast(data);


        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        // The extras and the "permissions" array must be present, or the lookups below throw a
        // NullPointerException.
        Bundle infos = intent.getExtras();
        explanation = infos.getString("explain");
        permissions = infos.getStringArray("permissions");

        // Index of the first permission not granted yet, or -1 when all are granted
        int i;
        for (i = 0; i < permissions.length; ++i) {
            String permission = permissions[i];
            int ret = ContextCompat.checkSelfPermission(getApplicationContext(), permission);
            // 0 is PackageManager.PERMISSION_GRANTED, so the loop stops at the first permission
            // not yet granted.
            if (ret != 0) {
                break;
            }
        }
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
            // There is no rationale before API 23, or for POST_NOTIFICATIONS when isAtLeastT() is
            // false; otherwise the platform decides. Only the first missing permission is checked.
            boolean shouldShowRationale = !((!BuildCompat.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", permission))
                    || Build.VERSION.SDK_INT < 23) && ActivityCompat.shouldShowRequestPermissionRationale(this, permission);

            if (shouldShowRationale) {
                Log.d("RequestActivity", "denied");

                AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.dialogThemeAll));
                builder.setMessage(explanation);
                // Agree asks again for the same permissions.
                builder.setPositiveButton(R.string.strAgree, (dialogInterface, which) -> ActivityCompat.requestPermissions(this, permissions, 1000));
                Dialog dialog = builder.create();
                dialog.show();
                // With no negative button and cancelling disabled, the dialog can only be left
                // through Agree.
                dialog.setCancelable(false);
            } else {
                Log.d("RequestActivity", "start request permission");
                // Request code 1000 is the only code that onRequestPermissionsResult handles.
                ActivityCompat.requestPermissions(this, permissions, 1000);
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for other request codes are ignored, and the activity stays open.
        if (requestCode == 1000) {
            int i = -1;
            // An empty result array (an interrupted request) leaves i at -1 but grants nothing.
            if (grantResults.length >= 1) {
                // Example: results [granted, denied] stop at i = 1 and send "denied" with
                // permissions[1]; [granted, granted] reach i = 2, which becomes -1, and send
                // "grant" true.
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
                extra.putBoolean("grant", grantResults.length >= 1);
            } else {
                // This is the callback's parameter array, which shadows the field and follows the
                // order of grantResults.
                extra.putString("denied", permissions[i]);
            }
            data.putExtras(extra);
            finishWithResult(data);
        }
    }
}
