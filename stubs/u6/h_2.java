// Stand-in for a play-services internal (obfuscated u6.h_2: parcel helper; not served)
package u6;

import android.os.Parcel;

public final class h_2 {
    public static void c(Parcel parcel, Object value) {
    }
}
