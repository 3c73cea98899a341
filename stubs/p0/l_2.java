// Stand-in for androidx.core's NotificationCompat.BigTextStyle under its compiled name (obfuscated p0.l_2): text b
package p0;

public class l_2 {
    public CharSequence b;
}
