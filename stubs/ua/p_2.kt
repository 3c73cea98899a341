// Stands in for Firestore's pipeline Stage (obfuscated ua.p_2), not served; app/pipeline/DeferredRunnable reads b().
package ua

open class p_2 {
    open fun b(): Any? = null
}
