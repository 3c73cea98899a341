// Stand-in for a play-services internal (obfuscated r6.j: a request parcel; not served)
package r6;

import android.os.Parcel;

public class j {
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
