// Stands in for Navigation's NavBackStackEntry as compiled (obfuscated k2.j; its state G is internal in navigation-common):
// registry attached i, lifecycle j (current state d), view model store owner a, default factory m.
package k2

import androidx.lifecycle.Lifecycle

class j {
    class State {
        class LifecycleState {
            var d = Lifecycle.State.INITIALIZED
        }

        var i = false
        val j = LifecycleState()
        val a: Any = this
        val m: Lazy<Any?> = lazy { null }
    }

    val G = State()
}
