// Stands in for appcompat's AppCompatDelegate.Api24Impl.localeListForLanguageTags (obfuscated i.k_2.a).
package i;

import android.os.LocaleList;

public final class k_2 {
    public static LocaleList a(String tags) {
        return LocaleList.forLanguageTags(tags);
    }
}
