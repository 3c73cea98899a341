// Stand-in for kotlinx.coroutines.internal.ScopeCoroutine (internal to kotlinx-coroutines), as the obfuscated
// name the code uses; only tested with `is`.
package ke

open class r_2
