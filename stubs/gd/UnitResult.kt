// Stands in for kotlin.Unit under the name LockStateCollector uses.
package gd

object UnitResult {
    val VALUE: Unit = Unit
}
