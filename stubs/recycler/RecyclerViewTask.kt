// Stand-in for RecyclerView's internal GapWorker.Task (prefetch task ordered by KindComparator's else kind).
package recycler

import androidx.recyclerview.widget.RecyclerView

class RecyclerViewTask(
    @JvmField val recyclerView: RecyclerView?,
    @JvmField val preferred: Boolean,
    @JvmField val priority: Int,
    @JvmField val distance: Int,
)
