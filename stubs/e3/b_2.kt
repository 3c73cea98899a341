// Stands in for savedstate's Recreator (obfuscated e3.b_2, internal in androidx.savedstate): observes the owner until it is created.
package e3

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.savedstate.SavedStateRegistryOwner

class b_2(val owner: SavedStateRegistryOwner, val kind: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // Only unregisters; savedstate's Recreator also restores saved components and throws on
        // other events.
        if (event == Lifecycle.Event.ON_CREATE) source.lifecycle.removeObserver(this)
    }
}
