/*
 * Top-level request that combines a FlagRequest, a SignInRequest, optional SecuredPayload and
 * TokenRequest parts, a session tag, an auto-select flag and an attempt count. The constructor
 * requires the flag and sign-in parts and fills the two optional parts with disabled defaults, so
 * every instance holds four non-null nested requests. writeToParcel nests each of them through
 * writeParcelable with the caller's flags, between the begin and finish header calls.
 */
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class CredentialRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<CredentialRequest> CREATOR = new ParcelCreator(0);
    
    public final FlagRequest flagOptions;
    public final SignInRequest signInOptions;
    public final String sessionTag;
    public final boolean autoSelect;
    public final int attemptCount;
    public final SecuredPayload payloadOptions;
    public final TokenRequest tokenOptions;
    
    public CredentialRequest(FlagRequest flagOptions, SignInRequest signInOptions, String sessionTag, boolean autoSelect, int attemptCount, SecuredPayload payloadOptions, TokenRequest tokenOptions) {
        Checks.checkNotNull(flagOptions);
        this.flagOptions = flagOptions;
        Checks.checkNotNull(signInOptions);
        this.signInOptions = signInOptions;
        this.sessionTag = sessionTag;
        this.autoSelect = autoSelect;
        this.attemptCount = attemptCount;
        // A null argument becomes a SecuredPayload with secured false, which skips that
        // constructor's null checks; a request built with null therefore equals one built with new
        // SecuredPayload(null, false, null).
        this.payloadOptions = payloadOptions == null ? new SecuredPayload(null, false, null) : payloadOptions;
        // The token part is defaulted the same way: TokenRequest(false, null) needs no token
        // because tokenRequested is false.
        this.tokenOptions = tokenOptions == null ? new TokenRequest(false, null) : tokenOptions;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof CredentialRequest)) {
            return false;
        }
        CredentialRequest credentialRequest = (CredentialRequest)obj;
        return Checks.equal(flagOptions, credentialRequest.flagOptions) && Checks.equal(signInOptions, credentialRequest.signInOptions) && Checks.equal(payloadOptions, credentialRequest.payloadOptions) && Checks.equal(tokenOptions, credentialRequest.tokenOptions) && Checks.equal(sessionTag, credentialRequest.sessionTag) && autoSelect == credentialRequest.autoSelect && attemptCount == credentialRequest.attemptCount;
    }
    
    @Override
    public final int hashCode() {
        // attemptCount is compared in equals but not hashed; every hashed value is compared, so
        // equal requests still share a hash.
        return Arrays.hashCode(new Object[] {flagOptions, signInOptions, payloadOptions, tokenOptions, sessionTag, autoSelect});
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeParcelable(parcel, 1, flagOptions, flags);
        ParcelWriter.writeParcelable(parcel, 2, signInOptions, flags);
        ParcelWriter.writeString(parcel, 3, sessionTag);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(autoSelect ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        parcel.writeInt(attemptCount);
        ParcelWriter.writeParcelable(parcel, 6, payloadOptions, flags);
        ParcelWriter.writeParcelable(parcel, 7, tokenOptions, flags);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
