/*
 * Holds an account identifier with an optional account name and serializes both as two tagged
 * string fields in a Parcel. The identifier is trimmed before it is stored, so equality and
 * hashing work on the trimmed form.
 */
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class AccountIdentity extends AbstractSafeParcelable {
    public static final Parcelable.Creator<AccountIdentity> CREATOR = new ParcelCreator(9);
    
    public final String accountIdentifier;
    public final String accountName;
    
    public AccountIdentity(String accountIdentifier, String accountName) {
        Checks.checkNotNull(accountIdentifier, "Account identifier cannot be null");
        // Trimming runs before the empty check, so an identifier of only spaces becomes "" and
        // fails that check, while " abc " is stored as "abc" and equals an identity built from
        // "abc".
        this.accountIdentifier = accountIdentifier.trim();
        Checks.checkNotEmpty(this.accountIdentifier, "Account identifier cannot be empty");
        Checks.checkOptional(accountName);
        this.accountName = accountName;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountIdentity)) {
            return false;
        }
        AccountIdentity accountIdentity = (AccountIdentity)obj;
        return Checks.equal(accountIdentifier, accountIdentity.accountIdentifier) && Checks.equal(accountName, accountIdentity.accountName);
    }
    
    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[] {accountIdentifier, accountName});
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, accountIdentifier);
        ParcelWriter.writeString(parcel, 2, accountName);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
