// Stands in for appcompat's AppCompatDelegate.Api33Impl (obfuscated i.l_2): reads (a) and sets (b) the app locales on the LocaleManager.
package i;

import android.app.LocaleManager;
import android.os.LocaleList;

public final class l_2 {
    public static LocaleList a(Object localeManager) {
        return ((LocaleManager) localeManager).getApplicationLocales();
    }

    public static void b(Object localeManager, LocaleList locales) {
        ((LocaleManager) localeManager).setApplicationLocales(locales);
    }
}
