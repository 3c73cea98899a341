// Stands in for a library's usage event record (not in the tree): an event type and its time.
package events

class UsageEventRecord(val type: Int, val timestamp: Long)
