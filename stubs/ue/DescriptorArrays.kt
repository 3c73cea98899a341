// Stands in for kotlinx-serialization's compactArray (internal): a descriptor list as an array, empty for none.
package ue

import kotlinx.serialization.descriptors.SerialDescriptor

object DescriptorArrays {
    @JvmStatic
    fun compact(descriptors: List<SerialDescriptor>?): Array<SerialDescriptor> =
        if (descriptors.isNullOrEmpty()) emptyArray() else descriptors.toTypedArray()
}
