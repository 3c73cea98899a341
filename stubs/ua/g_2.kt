// Stands in for the function reference Firestore's pipeline passes its stage options to (obfuscated ua.g_2, a compiled
// kotlin.jvm.internal.FunctionReference): arity, flags, owner class, receiver, name and signature.
package ua

class g_2(val arity: Int, val flags: Int, val owner: Class<*>, val receiver: Any?, val name: String, val signature: String)
