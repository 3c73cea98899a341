// Stands in for the Crashlytics custom-keys builder block (obfuscated a4.f_2; not served): it adds no keys.
package a4

class f_2(val kind: Int, val prefs: Any?, val context: Any?) : (q9.f_2) -> Unit {
    override fun invoke(builder: q9.f_2) {}
}
