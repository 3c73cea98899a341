// Stand-in for play-services' SafeParcel writer helpers (internal; not served).
package remote;

import android.os.Parcel;

public final class ParcelHelper {
    public static void writeParcelable(Parcel parcel, Object value) {
        // Writes only a presence flag; SafeParcelWriter also writes the value itself.
        parcel.writeInt(value == null ? 0 : 1);
    }
}
