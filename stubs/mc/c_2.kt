// Stands in for lifecycle's ViewModelProvider.create (obfuscated mc.c_2.a; the provider's impl a is internal in lifecycle-viewmodel).
package mc

object c_2 {
    class Provider(@JvmField val a: Any)

    @JvmStatic
    fun a(owner: Any, factory: androidx.lifecycle.ViewModelProvider.Factory?): Provider = Provider(hb.t_2(owner, factory))
}
