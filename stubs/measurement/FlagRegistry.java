// Stands in for the measurement SDK's list of all flags (obfuscated; the tree names it
// measurement.FlagRegistry): FlagSupplier only reads it.
package measurement;

import java.util.Collections;
import java.util.List;

public final class FlagRegistry {
    public static final List ALL_FLAGS = Collections.emptyList();
}
