// Stands in for Crashlytics' KeyValueBuilder (obfuscated q9.f_2; not served): its collected keys (a.a).
package q9

class f_2 {
    val a = Keys()

    class Keys {
        val a: MutableMap<String, String> = LinkedHashMap()
    }
}
