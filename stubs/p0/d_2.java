// Stands in for appcompat's AppLocalesStorageHelper.readLocales (obfuscated p0.d_2.g): no stored record here, so no tags.
package p0;

import android.content.Context;

public final class d_2 {
    /**
     * This is always empty here, while appcompat returns the tags stored in its locales record
     * file.
     */
    public static String g(Context context) {
        return "";
    }
}
