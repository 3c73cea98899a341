// Stand-in for androidx.core's NotificationCompat.Builder under its compiled name (obfuscated p0.m_2, public fields): a() builds through the real builder
package p0;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.core.app.NotificationCompat;

public class m_2 {
    private final Context context;
    private final String channelId;
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public final Notification s = new Notification();
    public int o;
    public boolean m;
    public int j;
    public int p;
    public int i;
    public boolean k;
    private Object style;
    private Uri sound;
    private Bitmap largeIcon;

    public m_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        s.when = System.currentTimeMillis();
    }

    public static CharSequence b(CharSequence text) {
        return text != null && text.length() > 5120 ? text.subSequence(0, 5120) : text;
    }

    public void f(Object style) {
        this.style = style;
    }

    public void e(Uri sound) {
        this.sound = sound;
    }

    public void c(int flag, boolean on) {
        s.flags = on ? s.flags | flag : s.flags & ~flag;
    }

    public void d(Bitmap bitmap) {
        largeIcon = bitmap;
    }

    public Notification a() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId == null ? "" : channelId)
                .setSmallIcon(s.icon).setContentTitle(e).setContentText(f).setContentIntent(g)
                .setDeleteIntent(s.deleteIntent).setColor(o).setLocalOnly(m).setPriority(j).setVisibility(p)
                .setNumber(i).setShowWhen(k).setWhen(s.when).setSound(sound).setLargeIcon(largeIcon)
                .setAutoCancel((s.flags & Notification.FLAG_AUTO_CANCEL) != 0).setTicker(s.tickerText)
                .setDefaults(s.defaults);
        if (s.vibrate != null) {
            builder.setVibrate(s.vibrate);
        }
        // Any other style, or a big picture without a picture, builds with no style here, while
        // NotificationCompat.Builder applies its style.
        if (style instanceof l_2) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(((l_2) style).b));
        } else if (style instanceof k_2 && ((k_2) style).b != null) {
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(((k_2) style).b.getBitmap()));
        }
        return builder.build();
    }
}
