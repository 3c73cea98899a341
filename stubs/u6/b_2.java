// Stand-in for a play-services internal (obfuscated u6.b_2: a binder proxy (descriptor c); not served)
package u6;

import android.os.Parcel;

public class b_2 {
    public String c = "";

    public void Q(Parcel data, int code) {
        data.recycle();
    }
}
