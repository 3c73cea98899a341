// Stands in for kotlinx.coroutines' job completion (obfuscated he.p_2, internal): V completes it with a cause.
package he

open class p_2 : q_2 {
    var completed = false
    var cause: Any? = null

    fun V(cause: Any?) {
        this.cause = cause
        completed = true
    }
}
