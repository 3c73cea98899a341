// Stands in for Navigation's NavBackStackEntryState (obfuscated k2.k_2, internal in navigation-runtime): a saved entry.
package k2

import android.os.Bundle

class k_2(val state: Bundle)
