/*
 * Carries one required PendingIntent and writes it to a Parcel as a single nested parcelable
 * field. Equality compares the wrapped intents through Checks.equal, and hashing uses the intent's
 * own hashCode.
 */
package app.signin.request;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class PendingIntentRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentRequest> CREATOR = new ParcelCreator(8);
    
    public final PendingIntent pendingIntent;
    
    public PendingIntentRequest(PendingIntent pendingIntent) {
        // The intent is checked for null before it is stored, so writeToParcel always has an
        // intent to nest.
        Checks.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof PendingIntentRequest)) {
            return false;
        }
        PendingIntentRequest pendingIntentRequest = (PendingIntentRequest)obj;
        return Checks.equal(pendingIntent, pendingIntentRequest.pendingIntent);
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {pendingIntent});
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // flags is forwarded so the PendingIntent is written with the caller's parcel options.
        ParcelWriter.writeParcelable(parcel, 1, pendingIntent, flags);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
