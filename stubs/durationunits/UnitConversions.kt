// Stands in for kotlin.time's internal unit conversions (convertDurationUnit; not public), over
// TimeUnit, which saturates at the Long bounds.
package durationunits

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

object UnitConversions {
    fun convert(value: Long, sourceUnit: DurationUnit, targetUnit: DurationUnit): Long =
        targetUnit.toTimeUnit().convert(value, sourceUnit.toTimeUnit())

    fun toMillis(value: Long, unit: DurationUnit): Long = unit.toTimeUnit().toMillis(value)
}
