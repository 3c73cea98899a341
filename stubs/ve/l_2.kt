// Stands in for kotlinx-serialization-json's deferred descriptor (obfuscated ve.l_2): holds the function that makes it.
package ve

class l_2(@JvmField val a: () -> Any?)
