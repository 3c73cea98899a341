// Stands in for Firebase components' Deferred.DeferredHandler (firebase-components isn't served): told when the provider is there.
package deferred

interface DeferredHandler {
    fun handle(provider: DeferredProvider)
}
