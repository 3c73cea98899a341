/*
 * A property reference whose get reads a Timestamp's nanoseconds. Timestamp.compareWith invokes
 * the shared instance as its second key, and a receiver that is not a Timestamp throws
 * ClassCastException.
 */
package timestamp

import kotlin.jvm.internal.PropertyReference1Impl

class NanosecondsProperty(
    owner: Class<*>,
    name: String,
    signature: String
) : PropertyReference1Impl(owner, name, signature, 0) {
    override fun get(receiver: Any?): Any? {
        return (receiver as Timestamp).nanoseconds
    }

    companion object {
        val nanosecondsProperty = NanosecondsProperty(
            Timestamp::class.java, "nanoseconds", "getNanoseconds()I"
        )
    }

}
