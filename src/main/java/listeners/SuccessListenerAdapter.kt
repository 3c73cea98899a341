package listeners

import com.google.android.gms.tasks.OnSuccessListener

/** Hands a task's result to a function (the anonymous sign-in's result). */
class SuccessListenerAdapter(private val block: (Any?) -> Unit, private val kind: Int) : OnSuccessListener<Any?> {
    /**
     * The result is passed on as it is, null included.
     */
    override fun onSuccess(result: Any?) = block(result)
}
