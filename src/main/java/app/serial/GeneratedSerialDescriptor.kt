/*
 * Describes a serializable class's elements for kotlinx.serialization from data gathered in a
 * Builder. Names, element descriptors, annotations and optional flags are copied into parallel
 * arrays read by element position, and a name-to-index map answers lookups by name. equals
 * compares the serial name, type-parameter descriptors, element count and each element's serial
 * name and kind. hashCode reads a lazily computed value, and toString joins one entry per element
 * index with commas inside parentheses after the serial name.
 */
package app.serial

import kotlinx.serialization.descriptors.SerialKind
import app.background.TaskRunner
import ae.ElementLambda
import ae.IndexingIterable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import hd.CollectionUtils
import hd.ListFactory
import java.util.HashSet
import ue.DescriptorArrays
import ue.GeneratedSerializer

class GeneratedSerialDescriptor(
    override val serialName: String,
    override val kind: SerialKind,
    override val elementsCount: Int,
    typeParameters: List<SerialDescriptor>,
    builder: Builder
) : SerialDescriptor, GeneratedSerializer {

    /**
     * uniqueNames keeps each distinct name once, while names below keeps every position, so a
     * repeated name appears once here but at two positions in names.
     */
    val uniqueNames: HashSet<String> =
        HashSet<String>(ListFactory.mapCapacity(CollectionUtils.sizeOrDefault(builder.names, 12))).also {
            builder.names.toCollection(it)
        }
    val names: Array<String> = builder.names.toTypedArray()
    val elementDescriptors: Array<SerialDescriptor> = DescriptorArrays.compact(builder.descriptors)
    val elementAnnotations: Array<List<Annotation>> = builder.annotations.toTypedArray()
    val elementOptional: BooleanArray = builder.optional.toBooleanArray()

    /**
     * Each iterated IndexedValue becomes a name-to-index pair; if a name repeats, toMap keeps the
     * last pair, so getElementIndex returns the later index.
     */
    val indices: Map<String, Int> = run {
        val indexed = IndexingIterable(
            TaskRunner(names, 7),
            1
        )
        val pairs = ArrayList<Pair<String, Int>>(CollectionUtils.sizeOrDefault(indexed, 10))
        for (entry in indexed) {
            val item = entry as IndexedValue<*>
            pairs.add(Pair(item.value as String, item.index))
        }
        pairs.toMap()
    }

    val typeParameterDescriptors: Array<SerialDescriptor> = DescriptorArrays.compact(typeParameters)

    val hashCodeLazy: Lazy<*> =
        lazy(TaskRunner(this, 18))

    override val isNullable: Boolean get() = false
    override val isInline: Boolean get() = false
    override val annotations: List<Annotation> get() = emptyList()
    override val elementNames: Set<String> get() = uniqueNames

    override fun getElementName(index: Int): String = names[index]

    // -3 when no element has this name
    override fun getElementIndex(name: String): Int = indices[name] ?: CompositeDecoder.UNKNOWN_NAME

    override fun getElementAnnotations(index: Int): List<Annotation> = elementAnnotations[index]

    override fun getElementDescriptor(index: Int): SerialDescriptor = elementDescriptors[index]

    override fun isElementOptional(index: Int): Boolean = elementOptional[index]

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GeneratedSerialDescriptor) return false
        if (serialName != other.serialName) return false
        if (!typeParameterDescriptors.contentEquals(other.typeParameterDescriptors)) return false
        if (elementsCount != other.elementsCount) return false

        // Only each element's serial name and kind are compared, not element names, annotations or
        // optional flags, so descriptors whose elements differ only in name compare equal.
        for (i in 0 until elementsCount) {
            if (getElementDescriptor(i).serialName != other.getElementDescriptor(i).serialName) return false
            if (getElementDescriptor(i).kind != other.getElementDescriptor(i).kind) return false
        }
        return true
    }

    /**
     * The lazy value is treated as a Number and narrowed with toInt, so it is computed at most
     * once per descriptor.
     */
    override fun hashCode(): Int = (hashCodeLazy.value as Number).toInt()

    override fun toString(): String =
        (0 until elementsCount).joinToString(
            ", ",
            "$serialName(",
            ")",
            transform = ElementLambda(this, 7)
        )
}
