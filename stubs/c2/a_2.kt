// Stands in for Navigation's saved-state providers (obfuscated c2.a_2, a kind; internal in navigation-fragment).
package c2

import android.os.Bundle
import androidx.savedstate.SavedStateRegistry

class a_2(val owner: Any, val kind: Int) : SavedStateRegistry.SavedStateProvider {
    override fun saveState(): Bundle = Bundle()
}
