/*
 * Static wrappers for platform methods and fields that exist only on newer API levels. The class
 * does no version check itself, so callers must check the SDK level first. Four of the receiver
 * helpers register with RECEIVER_NOT_EXPORTED, which keeps other apps from sending to the
 * receiver. registerReceiverWithFlags passes the caller's flags unchanged.
 */
package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;

import app.adapters.ChangeReceiver;

import adutil.SystemEventReceiver;

import support.StatusReceiver;

public abstract class ApiCompat {
    public static NotificationChannel getOfflineChannel(NotificationManager nm) {
        final String offlineNotificationChannelName = "offline_notification_channel";
        // Returns null if no channel with this id has been created.
        return nm.getNotificationChannel(offlineNotificationChannelName);
    }

    /**
     * Removes rect from the clip, so later drawing on this canvas skips that area.
     */
    public static void clipOutCanvasRect(Canvas canvas, RectF rect) {canvas.clipOutRect(rect);}

    public static void setBatteryNotLow(JobInfo.Builder builder, boolean requiresBatteryNotLow) {
        builder.setRequiresBatteryNotLow(requiresBatteryNotLow);
    }

    public static void setStorageNotLow(JobInfo.Builder builder, boolean requiresStorageNotLow) {
        builder.setRequiresStorageNotLow(requiresStorageNotLow);
    }

    public static Intent registerReceiverForResult(Context context, IntentFilter statusFilter) {
        // With a null receiver nothing stays registered. The call only returns the current sticky
        // Intent that matches the filter, or null if there is none.
        return context.registerReceiver(null,statusFilter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerBroadcastReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver,filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiverCompat(Context context, ChangeReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver,filter,Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerWrappedReceiver(Context context, SystemEventReceiver testReceiver, IntentFilter filter) {
        context.registerReceiver(testReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiverWithFlags(Context context, StatusReceiver connectivityMonitor, IntentFilter cFilter, int flags) {
        context.registerReceiver(connectivityMonitor, cFilter, flags);
    }

    public static void setColorMode(Configuration m, int colorMode) {
        // Changes only this Configuration object; nothing applies it to resources.
        m.colorMode = colorMode;
    }
}
