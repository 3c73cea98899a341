// Stands in for the measurement SDK's flag registry (obfuscated; the tree names it flags.FlagRegistry; not served):
// the flags registered so far.
package flags;

import java.util.ArrayList;
import java.util.List;

public final class FlagRegistry {
    public static final List registered = new ArrayList();
}
