/*
 * Bundles an AccountIdentity with an optional ID token and an int limit, and writes them to a
 * Parcel as three tagged fields, with the identity nested as a parcelable.
 */
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class AccountRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountRequest> CREATOR = new ParcelCreator(7);
    
    public final AccountIdentity account;
    public final String idToken;
    public final int limit;
    
    public AccountRequest(AccountIdentity account, String idToken, int limit) {
        // Only the account is checked for null; idToken may be null and limit may be any int.
        Checks.checkNotNull(account);
        this.account = account;
        this.idToken = idToken;
        this.limit = limit;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountRequest)) {
            return false;
        }
        AccountRequest accountRequest = (AccountRequest)obj;
        return Checks.equal(account, accountRequest.account) && Checks.equal(idToken, accountRequest.idToken) && limit == accountRequest.limit;
    }
    
    @Override
    public final int hashCode() {
        // limit is compared in equals but left out of the hash; every hashed value is compared, so
        // equal requests still hash alike, and requests that differ only in limit share a hash.
        return Arrays.hashCode(new Object[] {account, idToken});
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        // flags is passed on so the nested AccountIdentity is written with the caller's parcel
        // options.
        ParcelWriter.writeParcelable(parcel, 1, account, flags);
        ParcelWriter.writeString(parcel, 2, idToken);
        ParcelWriter.writeFieldHeader(parcel, 3, 4);
        parcel.writeInt(limit);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
