/*
 * Carries one required PendingIntent and writes it to a Parcel as tagged field 1 between the begin
 * and finish header calls. Unlike the other request types here, it keeps Object's identity-based
 * equals and hashCode.
 */
package app.signin.request;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

public final class PendingIntentResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PendingIntentResult> CREATOR = new ParcelCreator(1);
    
    public final PendingIntent pendingIntent;
    
    public PendingIntentResult(PendingIntent pendingIntent) {
        Checks.checkNotNull(pendingIntent);
        this.pendingIntent = pendingIntent;
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, pendingIntent, flags);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
