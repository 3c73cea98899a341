// Stand-in for WorkManager's WorkGenerationalId, used by DispatchRunnable's library cases 0 and 7.
package model

data class WorkId(val workSpecId: String, val generation: Int)
