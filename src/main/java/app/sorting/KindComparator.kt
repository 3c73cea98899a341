/*
 * Sorts objects of many unrelated types through one Comparator, choosing the ordering by the
 * integer kind fixed at construction. compare casts both arguments to the type its kind expects,
 * then compares one field, or a chain of fields for tasks. Kinds 0 to 12 each have their own
 * branch, and any other value orders RecyclerViewTask objects. Arguments of the wrong type for the
 * kind make the cast throw.
 */
package app.sorting

import android.view.View
import com.google.android.gms.common.api.Scope
import model.AppEntry
import java.util.Locale
import ranking.RankedItem
import records.KeyedItem
import records.KeyedRecord
import recycler.OrderedEntry
import recycler.RecyclerViewTask
import kotlin.comparisons.compareValues

/**
 * Comparator whose ordering is selected by [kind].
 */
class KindComparator(@JvmField val kind: Int) : Comparator<Any?> {

    companion object {
        /**
         * Shared instance that orders Scope objects by their scopeUri strings.
         */
        @JvmField
        val scopeNameComparator = KindComparator(1)

        /**
         * Shared instance that orders boxed Long values ascending; an Int argument fails the Long
         * cast.
         */
        @JvmField
        val longComparator = KindComparator(7)
    }

    override fun compare(o1: Any?, o2: Any?): Int {
        return when (kind) {
            0 -> {
                val view1 = o1 as View
                val view2 = o2 as View
                // Orders views ascending by top; tops 10 and 40 give -30, so the first view sorts
                // earlier.
                view1.top - view2.top
            }
            1 -> {
                val scope2 = o2 as Scope
                val scope1 = o1 as Scope
                // String.compareTo is case-sensitive, so uppercase URIs sort before lowercase
                // ones.
                scope1.scopeUri.compareTo(scope2.scopeUri)
            }
            2 -> {
                val scope1 = o1 as Scope
                val scope2 = o2 as Scope
                scope1.scopeUri.compareTo(scope2.scopeUri)
            }
            3 -> {
                val entry1 = o1 as Map.Entry<*, *>
                val entry2 = o2 as Map.Entry<*, *>
                // A null or non-Int key makes the cast throw.
                compareValues(entry1.key as Int, entry2.key as Int)
            }
            4 -> {
                val entry1 = o1 as Map.Entry<*, *>
                val entry2 = o2 as Map.Entry<*, *>
                compareValues(entry1.key as Int, entry2.key as Int)
            }
            5 -> {
                val record1 = o1 as KeyedRecord
                val record2 = o2 as KeyedRecord
                // compareValues puts a null key before any non-null key.
                compareValues(record1.key, record2.key)
            }
            6 -> {
                val item1 = o1 as KeyedItem
                val item2 = o2 as KeyedItem
                compareValues(item1.key, item2.key)
            }
            7 -> {
                val long2 = o2 as Long
                val long1 = o1 as Long
                long1.compareTo(long2)
            }
            8 -> {
                val ranked1 = o1 as RankedItem
                val ranked2 = o2 as RankedItem
                ranked1.rank - ranked2.rank
            }
            9 -> {
                val view1 = o1 as View
                val view2 = o2 as View
                // View.z is elevation plus translationZ, so both count; equal values return 0.
                val z1 = view1.z
                val z2 = view2.z
                // Higher elevation sorts first
                if (z1 > z2) -1 else if (z1 < z2) 1 else 0
            }
            10 -> {
                val entry1 = o1 as AppEntry
                val entry2 = o2 as AppEntry
                // Lowercasing with Locale.ROOT makes "Apple" and "apple" equal regardless of
                // device locale.
                compareValues(
                    entry1.label.lowercase(Locale.ROOT),
                    entry2.label.lowercase(Locale.ROOT)
                )
            }
            11 -> {
                val prim1 = o1 as IntArray
                val prim2 = o2 as IntArray
                // Only index 0 is compared, and an empty array throws.
                prim1[0] - prim2[0]
            }
            12 -> {
                val ordered1 = o1 as OrderedEntry
                val ordered2 = o2 as OrderedEntry
                ordered1.order - ordered2.order
            }
            else -> {
                // Tasks with a RecyclerView first, then preferred ones, then higher priority, then smaller distance
                val task1 = o1 as RecyclerViewTask
                val task2 = o2 as RecyclerViewTask
                when {
                    (task1.recyclerView != null) != (task2.recyclerView != null) -> {
                        if (task1.recyclerView != null) -1 else 1
                    }
                    task1.preferred != task2.preferred -> {
                        if (!task1.preferred) 1 else -1
                    }
                    else -> {
                        // Reversed subtraction sorts higher priority first; priorities 5 and 2
                        // give -3.
                        var result = task2.priority - task1.priority
                        if (result != 0) {
                            return result
                        }
                        // Distances 4 and 9 give -5, so the nearer task sorts first.
                        result = task1.distance - task2.distance
                        if (result != 0) {
                            return result
                        }
                        0
                    }
                }
            }
        }
    }
}
