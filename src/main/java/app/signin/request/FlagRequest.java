/*
 * Wraps one boolean and writes it to a Parcel as a single tagged int field, with equality and
 * hashing based on its value.
 */
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class FlagRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<FlagRequest> CREATOR = new ParcelCreator(6);
    
    public final boolean enabled;
    
    public FlagRequest(boolean enabled) {
        this.enabled = enabled;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof FlagRequest)) {
            return false;
        }
        FlagRequest flagRequest = (FlagRequest)obj;
        return enabled == flagRequest.enabled;
    }
    
    @Override
    public final int hashCode() {
        // Boxing the boolean into the array gives a hash that depends only on enabled, which
        // matches equals.
        return Arrays.hashCode(new Object[] {enabled});
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        // true is written as 1 and false as 0.
        parcel.writeInt(enabled ? 1 : 0);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
