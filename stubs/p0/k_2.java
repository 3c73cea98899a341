// Stand-in for androidx.core's NotificationCompat.BigPictureStyle under its compiled name (obfuscated p0.k_2): picture b
package p0;

import androidx.core.graphics.drawable.IconCompat;

public class k_2 {
    public IconCompat b;
    public Object c;
    public boolean d;
}
