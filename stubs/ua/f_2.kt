// Stands in for Firestore's pipeline Field expression (obfuscated ua.f_2), not served: a field path b; c is the document name.
package ua

class f_2(@JvmField val b: String) : e_2() {
    override fun a(): String = b

    companion object {
        @JvmField
        val c = f_2("__name__")
    }
}
