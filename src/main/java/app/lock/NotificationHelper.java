/*
 * Static wrappers around single Android framework calls. They build notification channels with
 * fixed IDs and importance, look up existing channels by ID, and register broadcast receivers with
 * export flags or a sender permission. The rest are one-call setters on Configuration, Canvas,
 * TextPaint and TextInputLayout. Nothing is stored; the class is abstract and only its static
 * methods are used.
 */
package app.lock;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.text.TextPaint;

import com.google.android.gms.internal.measurement.qd_2;
import com.google.android.material.textfield.TextInputLayout;

import app.receiver.StateReceiver;
import app.service.ServiceReceiver;

public abstract class NotificationHelper {
    /**
     * Create a notification channel for intruder alerts.
     */
    public static NotificationChannel createIntruderReviewChannel() {
        // Android identifies a channel by its ID string, so changing an ID here creates a separate
        // channel rather than updating the existing one.
        return new NotificationChannel(
            "io.tellarel.applock.intruder_review",
            "Intruder Review",
            NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    /**
     * Create a notification channel for push messages.
     */
    public static NotificationChannel createRemoteChannel() {
        return new NotificationChannel(
            "io.tellarel.applock.remote_notifications",
            "Notifications",
            NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    /**
     * Create a notification channel for missing permissions alerts.
     */
    public static NotificationChannel createMissingPermissionsChannel() {
        return new NotificationChannel(
            "io.tellarel.applock.missing_permissions",
            "Missing Permissions",
            NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    /**
     * Create the channel of the lock service's ongoing notification.
     */
    public static NotificationChannel createForegroundChannel() {
        // IMPORTANCE_LOW keeps the ongoing service notification from making a sound.
        return new NotificationChannel(
            "io.tellarel.tellarel.foreground_channel",
            "App Lock Service",
            NotificationManager.IMPORTANCE_LOW
        );
    }

    /**
     * Register a receiver that is not exported.
     */
    public static void registerFlaggedReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Not exported, so only this app can deliver these broadcasts.
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The caller chooses the importance; the ID must match getOfflineChannel.
     */
    public static NotificationChannel createOfflineChannel(int importance) {
        return new NotificationChannel(
                "offline_notification_channel",
                "AdMob Offline Notifications",
                importance
        );
    }

    public static NotificationChannel getOfflineChannel(NotificationManager notificationManager) {
        // Returns null when no channel with this ID has been created.
        return notificationManager.getNotificationChannel("offline_notification_channel");
    }

    public static void noOp() {
    }

    public static NotificationChannel getFcmFallbackChannel(NotificationManager notificationManager) {
        // Same ID as createFcmFallbackChannel, so this finds the channel created there.
        return notificationManager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static void registerBillingReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter, int exported) {
        // Only senders holding the Play Billing broadcast permission can deliver; the exported
        // argument is passed as the flags.
        context.registerReceiver(receiver, filter, "com.google.android.finsky.permission.PLAY_BILLING_LIBRARY_BROADCAST", null, exported);
    }

    public static NotificationChannel createFcmFallbackChannel(String name) {
        return new NotificationChannel(
                "fcm_fallback_notification_channel",
                name,
                NotificationManager.IMPORTANCE_DEFAULT
        );
    }

    public static void registerMeasurementReceiver(Context context, qd_2 measurementReceiver, IntentFilter filter) {
        // Not exported, like the other fixed-flag register methods.
        context.registerReceiver(measurementReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void hideBadge(NotificationChannel channel) {
        // Must be applied before the channel is created with the manager to take effect.
        channel.setShowBadge(false);
    }

    public static void registerFlaggedReceiverAlt(Context context, StateReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerFlaggedReceiverCopy(Context context, StateReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerReceiverWithFlags(Context context, ServiceReceiver receiver, IntentFilter filter, int flags) {
        // Flags are passed through as given, unlike the wrappers that fix RECEIVER_NOT_EXPORTED.
        context.registerReceiver(receiver, filter, flags);
    }

    public static void setColorMode(Configuration configuration, int colorMode) {
        configuration.colorMode = colorMode;
    }

    public static void clipOutRect(Canvas canvas, RectF bounds) {
        // Removes the rectangle from the clip, so later drawing skips it.
        canvas.clipOutRect(bounds);
    }

    public static void resetFontVariation(TextPaint paint) {
        // A null value clears any font variation settings.
        paint.setFontVariationSettings(null);
    }

    public static void setFontVariation(TextPaint paint, String fontVariation) {
        paint.setFontVariationSettings(fontVariation);
    }

    public static void setAutofillImportant(TextInputLayout layout) {
        // 1 is View.IMPORTANT_FOR_AUTOFILL_YES.
        layout.setImportantForAutofill(1);
    }
}
