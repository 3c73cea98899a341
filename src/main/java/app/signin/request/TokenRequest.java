/*
 * Pairs a tokenRequested flag with a token string, requiring the token only when the flag is set,
 * and writes both to a Parcel as two tagged fields.
 */
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class TokenRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TokenRequest> CREATOR = new ParcelCreator(4);
    
    public final boolean tokenRequested;
    public final String token;
    
    public TokenRequest(boolean tokenRequested, String token) {
        // With tokenRequested false, any token, including null, is stored as given;
        // CredentialRequest uses TokenRequest(false, null) as its default.
        if (tokenRequested) {
            Checks.checkNotNull(token);
        }
        this.tokenRequested = tokenRequested;
        this.token = token;
    }
    
    @Override
    public final boolean equals(Object obj) {
        // The same instance returns true before the type check and the field comparison.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TokenRequest)) {
            return false;
        }
        TokenRequest tokenRequest = (TokenRequest)obj;
        return tokenRequested == tokenRequest.tokenRequested && Checks.equal(token, tokenRequest.token);
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {tokenRequested, token});
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        // The flag is written as 1 or 0 ahead of the token string.
        parcel.writeInt(tokenRequested ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, token);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
