/*
 * Runs one collection step: stores the owner's next counter value in the shared ref, writes the
 * input to the collector, then optionally publishes a result event.
 */
package app.flow

import kotlin.jvm.internal.Ref

class FlowCollectJob(
    private val resultRef: Ref.IntRef,
    private val owner: FlowOwner,
    private val input: Any?,
    private val emitOnComplete: Boolean
) {

    suspend fun run(collector: Collector) {

        val flow = owner.counter()

        resultRef.element = flow.next().toInt()

        collector.write(input)

        if (emitOnComplete) {
            // A null input is given hash 0, and the event's value is the counter value stored
            // above.
            owner.results.update(
                ResultEvent(
                    data = input,
                    hash = input?.hashCode() ?: 0,
                    value = resultRef.element
                )
            )
        }
    }
}
