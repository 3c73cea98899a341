package timestamp

import kotlin.jvm.internal.n_2

class NanosecondsProperty(
    owner: Class<*>,
    name: String,
    signature: String
) : n_2(owner, name, signature) {
    /**
     * Receiver must be a Timestamp; any other type throws ClassCastException, as with seconds.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).nanoseconds
    }

    companion object {
        val nanosecondsProperty = NanosecondsProperty(
            Timestamp::class.java, "nanoseconds", "getNanoseconds()I"
        )
    }

}
