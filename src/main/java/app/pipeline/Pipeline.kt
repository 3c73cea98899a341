/*
 * Holds a source, a context and a stage list that is built lazily, and runs, serializes, compares
 * and prints those stages. A TaskRunner computes the stage list on first use and it is then
 * reused, so applyStages, toProto, equals, hashCode and toString all see the same stages.
 * applyStages passes a list through each stage in order. toProto turns each stage's name and
 * context-derived args into a stage message and wraps them all in one pipeline message.
 */
package app.pipeline

import app.background.TaskRunner
import pa.e_2
import a5.t_2
import ua.p_2
import proto.f0_2
import proto.h0_2
import proto.i0_2
import proto.n0_2
import proto.v1_2

public class Pipeline {
    val source: e_2
    val context: l5.f_2
    val items: ArrayList<p_2>
    val stageList: Lazy<List<p_2>>

    constructor(
        source: e_2,
        context: l5.f_2,
        items: ArrayList<p_2>,
        marker: t_2
    ) {
        this.source = source
        this.context = context
        this.items = items
        // lazy runs the TaskRunner initializer at most once; the marker argument is not kept.
        this.stageList = lazy(TaskRunner(this, 12)) as Lazy<List<p_2>>
    }

    fun applyStages(input: List<Any?>): List<Any?> {
        val evaluator = va.i_2(this)
        var result = input
        // Each stage gets the same evaluator and the previous stage's output, and with no stages
        // the input comes back unchanged.
        getStages().forEach { result = it.c(evaluator, result) }
        return result
    }

    fun getStages(): List<p_2> {
        return stageList.value
    }

    fun toProto(): n0_2 {
        val pipelineBuilder = n0_2.w()
        val stagesBuilder = i0_2.w()
        // Add stages to the pipeline proto
        val stages = getStages().map { stage: p_2 ->
            val name = stage.a
            // Args are derived from context, so the same stage can serialize differently under
            // another context.
            val args = stage.a(context)

            val builder = h0_2.y()
            // Each stage carries its name and its args
            builder.d()
            h0_2.t(builder.b as h0_2, name)
            val iterator = args.iterator()
            while (iterator.hasNext()) {
                val arg = iterator.next() as v1_2
                builder.d()
                h0_2.v(builder.b as h0_2, arg)
            }
            // Passes a reference describing the stage builder's putOptions method to ua.j.a.
            ua.j.a(ua.g_2(8, 1, f0_2::class.java, builder, "putOptions", "putOptions(Ljava/lang/String;Lcom/google/firestore/v1/Value;)Lcom/google/firestore/v1/Pipeline\$Stage\$Builder;"))
            builder.b() as h0_2
        }
        stagesBuilder.d()
        i0_2.t(stagesBuilder.b as i0_2, stages)
        val stagesProto = stagesBuilder.b() as i0_2
        pipelineBuilder.d()
        n0_2.t(pipelineBuilder.b as n0_2, stagesProto)
        return pipelineBuilder.b() as n0_2
    }

    /**
     * Equality and hashCode both use source.b and the built stage list.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Pipeline) return false
        // Only source.b takes part in the comparison; items and the other source fields are
        // ignored.
        if (source.b != other.source.b) return false
        return getStages() == other.getStages()
    }

    override fun hashCode(): Int {
        return source.b.hashCode() * 31 + getStages().hashCode()
    }

    override fun toString(): String {
        @Suppress("UNCHECKED_CAST")
        return getStages().joinToString(separator = "|", transform = DeferredRunnable(0) as (p_2) -> CharSequence)
    }
}
