/*
 * Holds a byte payload with a session id and a secured flag; when secured is true both payload and
 * session id must be non-null, and otherwise either may be null. Equality and hashing compare the
 * payload's bytes rather than the array reference, and writeToParcel emits the flag, the bytes and
 * the id as three tagged fields.
 */
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class SecuredPayload extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SecuredPayload> CREATOR = new ParcelCreator(5);
    public final byte[] payload;
    public final boolean secured;
    public final String sessionId;
    
    public SecuredPayload(String sessionId, boolean secured, byte[] payload) {
        // The checks run only when secured is true, so new SecuredPayload(null, false, null) is
        // accepted, which CredentialRequest uses as its default.
        if (secured) {
            Checks.checkNotNull(payload);
            Checks.checkNotNull(sessionId);
        }
        this.secured = secured;
        this.payload = payload;
        this.sessionId = sessionId;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SecuredPayload)) {
            return false;
        }
        SecuredPayload securedPayload = (SecuredPayload)obj;
        String sessionId = securedPayload.sessionId;
        // Arrays.equals compares contents, so payloads holding the same bytes in different arrays
        // are equal, and two null arrays are equal too; the session ids match when both are null
        // or equal.
        return secured == securedPayload.secured && Arrays.equals(payload, securedPayload.payload) && ((this.sessionId == sessionId) || (this.sessionId != null && this.sessionId.equals(sessionId)));
    }
    
    @Override
    public final int hashCode() {
        // The flag-and-id hash is combined with the content hash of the bytes, which agrees with
        // the content comparison in equals; a null payload contributes 0.
        return Arrays.hashCode(new Object[] {secured, sessionId}) * 31 + Arrays.hashCode(payload);
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(secured ? 1 : 0);
        ParcelWriter.writeByteArray(parcel, 2, payload);
        ParcelWriter.writeString(parcel, 3, sessionId);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
