// Stands in for the identity API's SafeParcelable creators (play-services-auth, merged by kind and obfuscated; not
// in the build); nothing here reads these parcels back.
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator implements Parcelable.Creator {
    public final int kind;

    public ParcelCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public Object createFromParcel(Parcel source) {
        throw new UnsupportedOperationException("identity request " + kind + " is only written");
    }

    @Override
    public Object[] newArray(int size) {
        return new Object[size];
    }
}
