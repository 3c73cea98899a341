// Stands in for appcompat's AppCompatDelegate statics (obfuscated i.m_2): the tracked delegates F, the stored app locales c, the locales-synced flag f.
package i;

import androidx.collection.ArraySet;
import java.lang.ref.WeakReference;

public class m_2 {
    public static final ArraySet<WeakReference<m_2>> F = new ArraySet<>();
    public static androidx.core.os.LocaleListCompat c;
    public static boolean f;
}
