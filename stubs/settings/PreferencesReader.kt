// Stand-in for a DataStore preferences reader swept in from a library (StartupCoroutine case 3):
// only the members that case reads.
package settings

import kotlinx.coroutines.flow.Flow

class PreferencesReader(val storage: Storage) {
    class Storage(val dataStore: Store)
    class Store(val data: Flow<Snapshot?>)
    class Snapshot(private val values: Map<Any?, Any?>) {
        fun asMap(): Map<Any?, Any?> = values
    }
}
