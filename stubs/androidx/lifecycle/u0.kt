// Stands in for lifecycle's savedStateHandlesVM (obfuscated u0.f, internal in lifecycle-viewmodel-savedstate): the owner's handles view model.
package androidx.lifecycle

object u0 {
    class HandlesVM : ViewModel() {
        val handles = LinkedHashMap<String, SavedStateHandle>()
    }

    @JvmStatic
    fun f(owner: ViewModelStoreOwner): HandlesVM =
        ViewModelProvider(owner, ViewModelProvider.NewInstanceFactory())["androidx.lifecycle.internal.SavedStateHandlesVM", HandlesVM::class.java]
}
