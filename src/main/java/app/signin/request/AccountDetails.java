/*
 * Holds an account's id, display name, email, image URL, verified flag and level as immutable
 * public fields, and writes them into an Android Parcel as one tagged record. Construction checks
 * only the id for null; equality and hashing compare values, and writeToParcel places six numbered
 * fields between a begin call and a finish call.
 */
package app.signin.request;

import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import util.Checks;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;

import java.util.Arrays;

public final class AccountDetails extends AbstractSafeParcelable {
    /**
     * The creator comes from the shared ParcelCreator type; each class in this package passes it a
     * different integer.
     */
    public static final Parcelable.Creator<AccountDetails> CREATOR = new ParcelCreator(2);
    
    public final String accountId;
    public final String displayName;
    public final String email;
    public final String imageUrl;
    public final boolean verified;
    public final int level;
    
    public AccountDetails(String accountId, String displayName, String email, String imageUrl, boolean verified, int level) {
        Checks.checkNotNull(accountId);
        this.accountId = accountId;
        this.displayName = displayName;
        this.email = email;
        this.imageUrl = imageUrl;
        this.verified = verified;
        this.level = level;
    }
    
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof AccountDetails)) {
            return false;
        }
        AccountDetails accountDetail = (AccountDetails)obj;
        return Checks.equal(accountId, accountDetail.accountId) && Checks.equal(imageUrl, accountDetail.imageUrl) && Checks.equal(displayName, accountDetail.displayName) && Checks.equal(verified, accountDetail.verified) && level == accountDetail.level;
    }
    
    @Override
    public final int hashCode() {
        // Every value that goes into the hash is also compared in equals, so equal objects get
        // equal hashes; the boolean and the int are boxed to fit the Object array.
        return Arrays.hashCode(new Object[] {accountId, displayName, imageUrl, verified, level});
    }
    
    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginHeader returns a value that finishHeader needs after the last field; the tags 1 to
        // 6 below identify the fields, so changing one changes the written form.
        int beginHeader = ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 1, accountId);
        ParcelWriter.writeString(parcel, 2, displayName);
        ParcelWriter.writeString(parcel, 3, email);
        ParcelWriter.writeString(parcel, 4, imageUrl);
        ParcelWriter.writeFieldHeader(parcel, 5, 4);
        // The boolean is written as the int 1 or 0 under its own field header.
        parcel.writeInt(verified ? 1 : 0);
        ParcelWriter.writeFieldHeader(parcel, 6, 4);
        parcel.writeInt(level);
        ParcelWriter.finishHeader(parcel, beginHeader);
    }
}
