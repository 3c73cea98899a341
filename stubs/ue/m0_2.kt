// Stands in for kotlinx-serialization's hashCodeImpl (obfuscated ue.m0_2.d, internal): name, type parameters, element names and kinds.
package ue

import kotlinx.serialization.descriptors.SerialDescriptor

object m0_2 {
    @JvmStatic
    fun d(descriptor: SerialDescriptor, typeParams: Array<SerialDescriptor>): Int {
        var result = descriptor.serialName.hashCode()
        result = 31 * result + typeParams.contentHashCode()
        val elements = (0 until descriptor.elementsCount).map { descriptor.getElementDescriptor(it) }
        result = 31 * result + elements.fold(1) { hash, element -> 31 * hash + element.serialName.hashCode() }
        return 31 * result + elements.fold(1) { hash, element -> 31 * hash + element.kind.hashCode() }
    }
}
