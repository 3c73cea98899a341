// Stands in for datastore-core's DataStoreImpl internals that FlowCollectJob (its writeData body) reaches: the
// version counter, the in-memory cache (results) and the serializer's write (Collector); internal in datastore-core.
package app.flow

class FlowOwner {
    private val versions = generateSequence(1L) { it + 1 }.iterator()
    val results = Results()

    fun counter(): Iterator<Long> = versions

    class Results {
        var latest: ResultEvent? = null

        fun update(event: ResultEvent) {
            latest = event
        }
    }
}

fun interface Collector {
    suspend fun write(data: Any?)
}

data class ResultEvent(val data: Any?, val hash: Int, val value: Int)
