// Stands in for DataStore's SharedPreferencesMigration MIGRATE_ALL_KEYS marker (obfuscated r1.i_2).
package r1;

import java.util.LinkedHashSet;
import java.util.Set;

public final class i_2 {
    public static final Set<String> a = new LinkedHashSet<>();
}
