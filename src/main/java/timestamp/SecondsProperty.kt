/*
 * A property reference whose get reads a Timestamp's seconds. Timestamp.compareWith invokes the
 * shared instance as its first key, so seconds decide the order before nanoseconds.
 */
package timestamp

import kotlin.jvm.internal.PropertyReference1Impl

class SecondsProperty(
    owner: Class<*>,
    name: String,
    signature: String
) : PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).seconds
    }

    companion object {
        val secondsProperty = SecondsProperty(
            Timestamp::class.java, "seconds", "getSeconds()J"
        )
    }

}
