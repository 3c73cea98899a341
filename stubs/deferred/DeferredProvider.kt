// Stands in for Firebase components' Provider (firebase-components isn't served): get() is the provided instance.
package deferred

interface DeferredProvider {
    fun get(): Any?
}
