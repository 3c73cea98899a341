// Stand-in for FCM's NotificationParams (obfuscated jb.c_2; firebase-messaging internals): the message data in b
package jb;

import android.content.res.Resources;
import android.os.Bundle;

public class c_2 {
    public final Bundle b;

    public c_2(Bundle b) {
        this.b = b;
    }

    public String w(String key) {
        String value = b.getString(key);
        return value != null ? value : b.getString(key.replace("gcm.n.", "gcm.notification."));
    }

    public boolean n(String key) {
        String value = w(key);
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

    public Integer o(String key) {
        try {
            return w(key) == null ? null : Integer.valueOf(w(key));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Ignores resources and package name and returns the raw value, with no localization-key
     * lookup as FCM does.
     */
    public String u(Resources resources, String packageName, String key) {
        return w(key);
    }

    public Long t() {
        return null;
    }

    public long[] x() {
        return null;
    }

    public int[] q() {
        return null;
    }

    public Bundle A() {
        return new Bundle(b);
    }
}
