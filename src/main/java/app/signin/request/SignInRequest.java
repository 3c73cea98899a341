/*
 * Describes sign-in options: whether an ID token is wanted and for which server client id, a
 * nonce, a hosted domain, whether to limit sign-in to authorized accounts and which ones, and
 * whether to ask for a verified phone number. The constructor rejects one flag combination,
 * requires serverClientId when an ID token is requested, and normalizes the account list so the
 * same accounts compare and hash alike in any order. writeToParcel emits the seven values as
 * tagged fields, with the list written as a typed list.
 */
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

public final class SignInRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SignInRequest> CREATOR = new ParcelCreator(3);
    public final boolean idTokenRequested;
    public final String serverClientId;
    public final String nonce;
    public final boolean filterByAuthorizedAccounts;
    public final ArrayList authorizedAccounts;
    public final String hostedDomain;
    public final boolean requestVerifiedPhoneNumber;
    
    public SignInRequest(boolean idTokenRequested, String serverClientId, String nonce, boolean filterByAuthorizedAccounts, String hostedDomain, ArrayList authorizedAccounts, boolean requestVerifiedPhoneNumber) {
        // Only filterByAuthorizedAccounts true together with requestVerifiedPhoneNumber true fails
        // this check; the other three combinations pass. It runs before any field is set.
        Checks.checkTrue("filterByAuthorizedAccounts and requestVerifiedPhoneNumber must not both be true; the Verified Phone Number feature only works in sign-ups.", !filterByAuthorizedAccounts || !requestVerifiedPhoneNumber);
        this.idTokenRequested = idTokenRequested;
        // serverClientId may be null only when idTokenRequested is false.
        if (this.idTokenRequested) {
            Checks.checkNotNull(serverClientId, "serverClientId must be provided if Google ID tokens are requested");
        }
        this.serverClientId = serverClientId;
        this.nonce = nonce;
        this.filterByAuthorizedAccounts = filterByAuthorizedAccounts;
        // A missing or empty list is stored as null; otherwise a sorted copy is kept
        this.authorizedAccounts = authorizedAccounts == null || authorizedAccounts.isEmpty() ? null : new ArrayList(authorizedAccounts);
        // Sorting the copy makes input order irrelevant: [b, a] and [a, b] are both stored as [a,
        // b] and compare equal. The raw list's elements must be mutually comparable, or
        // Collections.sort throws.
        if (this.authorizedAccounts != null) {
            Collections.sort(this.authorizedAccounts);
        }
        this.hostedDomain = hostedDomain;
        this.requestVerifiedPhoneNumber = requestVerifiedPhoneNumber;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof SignInRequest) {
            SignInRequest signInRequest = (SignInRequest)obj;
            if (idTokenRequested == signInRequest.idTokenRequested && Checks.equal(serverClientId, signInRequest.serverClientId) && Checks.equal(nonce, signInRequest.nonce) && filterByAuthorizedAccounts == signInRequest.filterByAuthorizedAccounts && Checks.equal(hostedDomain, signInRequest.hostedDomain) && Checks.equal(authorizedAccounts, signInRequest.authorizedAccounts) && requestVerifiedPhoneNumber == signInRequest.requestVerifiedPhoneNumber) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final int hashCode() {
        // authorizedAccounts enters the hash already sorted, or as null for a missing or empty
        // list, so requests that compare equal also hash equal.
        return Arrays.hashCode(new Object[] {idTokenRequested, serverClientId, nonce, filterByAuthorizedAccounts, hostedDomain, authorizedAccounts, requestVerifiedPhoneNumber});
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeFieldHeader(parcel, 1, 4);
        parcel.writeInt(idTokenRequested ? 1 : 0);
        ParcelWriter.writeString(parcel, 2, serverClientId);
        ParcelWriter.writeString(parcel, 3, nonce);
        ParcelWriter.writeFieldHeader(parcel, 4, 4);
        parcel.writeInt(filterByAuthorizedAccounts ? 1 : 0);
        ParcelWriter.writeString(parcel, 5, hostedDomain);
        // This field is null when no accounts, or an empty list, were given.
        ParcelWriter.writeTypedList(parcel, 6, authorizedAccounts);
        ParcelWriter.writeFieldHeader(parcel, 7, 4);
        parcel.writeInt(requestVerifiedPhoneNumber ? 1 : 0);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
