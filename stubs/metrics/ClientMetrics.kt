// Stands in for datatransport's ClientMetrics as MultiCallback reads it (defaultCount is not a member of the served class).
package metrics

class ClientMetrics {
    companion object {
        @JvmField
        val defaultCount = 0
    }
}
