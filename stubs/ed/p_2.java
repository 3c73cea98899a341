// Stand-in for FCM's fallback channel helper (obfuscated ed.p_2)
package ed;

import android.app.NotificationChannel;
import android.app.NotificationManager;

public final class p_2 {
    public static Object e(NotificationManager manager) {
        return manager.getNotificationChannel("fcm_fallback_notification_channel");
    }

    public static NotificationChannel g(String label) {
        return new NotificationChannel("fcm_fallback_notification_channel", label, NotificationManager.IMPORTANCE_DEFAULT);
    }
}
