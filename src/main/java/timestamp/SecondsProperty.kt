package timestamp

import kotlin.jvm.internal.n_2

class SecondsProperty(
    owner: Class<*>,
    name: String,
    signature: String
) : n_2(owner, name, signature) {
    /**
     * Receiver must be a Timestamp; any other type throws ClassCastException.
     */
    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).seconds
    }

    companion object {
        val secondsProperty = SecondsProperty(
            Timestamp::class.java, "seconds", "getSeconds()J"
        )
    }

}
