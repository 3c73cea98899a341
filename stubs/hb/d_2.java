// Stand-in for FCM's CommonNotificationBuilder (obfuscated hb.d_2): request-code counter a, icon check a()
package hb;

import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicInteger;

public final class d_2 {
    public static final AtomicInteger a = new AtomicInteger((int) android.os.SystemClock.elapsedRealtime());

    public static boolean a(Resources resources, int resId) {
        try {
            return resources.getDrawable(resId, null) != null;
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
