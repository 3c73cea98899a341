// Stands in for lifecycle's ViewModelProviderImpl (obfuscated hb.t_2, internal in lifecycle-viewmodel): one view model per key.
package hb

import kotlin.reflect.KClass

class t_2(val owner: Any, val factory: androidx.lifecycle.ViewModelProvider.Factory?) {
    private val models = HashMap<String, Any>()

    /**
     * Ignores the factory and builds the model through a no-argument constructor; lifecycle's
     * provider creates it through the factory.
     */
    fun s(key: String, modelClass: KClass<*>): Any = models.getOrPut(key) { modelClass.java.getDeclaredConstructor().newInstance() }
}
