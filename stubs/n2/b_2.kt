// Stands in for NavBackStackEntry.SavedStateViewModel (obfuscated n2.b_2, private in navigation-common): its handle b.
package n2

import androidx.lifecycle.SavedStateHandle

class b_2 {
    val b = SavedStateHandle()
}
