// Stands in for Firestore's pipeline Stage (obfuscated ua.p_2), not served; app/pipeline/DeferredRunnable reads b(), Pipeline
// the name a, the encoded arguments a(context) and the evaluation c (a stage here passes its input on).
package ua

open class p_2 {
    open val a: String = ""

    open fun a(context: l5.f_2): List<Any?> = emptyList()

    open fun b(): Any? = null

    open fun c(evaluator: va.i_2, input: List<Any?>): List<Any?> = input
}
