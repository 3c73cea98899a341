/*
 * Holds a point in time as whole seconds plus a nanosecond part. Timestamps are ordered by seconds
 * and then nanoseconds through the two property references. They are written to a Parcel as
 * seconds then nanoseconds, the same order TimestampCreator reads them back.
 */
package timestamp

import android.os.Parcel
import android.os.Parcelable

import java.util.Date

class Timestamp(
    val nanoseconds: Int,
    val seconds: Long
) :
    Comparable<Timestamp>, Parcelable {

    init {
        requireRange(nanoseconds, seconds)
    }

    /**
     * The Date is split so the nanosecond part is never negative. For example, -1500 ms gives a
     * remainder of -500, which becomes seconds -2 and nanoseconds 500000000.
     */
    constructor(date: Date) : this(nanosOf(date), secondsOf(date))

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeLong(seconds)
            writeInt(nanoseconds)
        }
    }

    // Compares by seconds first, then by nanoseconds
    fun compareWith(other: Timestamp): Int {
        val properties = arrayOf(
            SecondsProperty.secondsProperty,
            NanosecondsProperty.nanosecondsProperty
        )
        for (property in properties) {
            val lhs = property.invoke(this) as Comparable<Any>
            val rhs = property.invoke(other) as Comparable<Any>
            val result = compareValues(lhs, rhs)
            if (result != 0) {
                return result
            }
        }
        return 0
    }

    override operator fun compareTo(other: Timestamp): Int {
        return compareWith(other)
    }

    /**
     * Equality holds exactly when compareWith returns 0, so it agrees with compareTo, and hashCode
     * is built from the same two fields.
     */
    override fun equals(other: Any?) =
        other === this || other is Timestamp && compareWith(other) == 0

    override fun hashCode(): Int {
        val secondsValue = this.seconds
        // Folds the high 32 bits of seconds in with the low bits. For example, seconds 1 and
        // nanoseconds 5 give 1369 * 37 + 5 = 50658.
        val result = secondsValue.toInt() * 1369 + (secondsValue shr 32).toInt()
        return result * 37 + this.nanoseconds
    }

    override fun toString(): String {
        return "Timestamp(seconds=$seconds, nanoseconds=$nanoseconds)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Timestamp> = TimestampCreator()

        private fun rawNanos(date: Date) : Int {
            return (date.time.rem(1000).times(1000000)).toInt()
        }

        private fun secondsOf(date: Date): Long {
            return if (rawNanos(date) < 0) date.time.div(1000) - 1 else date.time.div(1000)
        }

        private fun nanosOf(date: Date) : Int {
            return rawNanos(date).let {
                if(it < 0) it.plus(1000000000) else it
            }
        }
    }
}
