// Stands in for kotlinx-serialization's ClassSerialDescriptorBuilder as GeneratedSerialDescriptor reads it (its element
// lists are internal): names, descriptors, annotations and optionality of the elements.
package app.serial

import kotlinx.serialization.descriptors.SerialDescriptor

class Builder(val serialName: String) {
    val names = ArrayList<String>()
    val descriptors = ArrayList<SerialDescriptor>()
    val annotations = ArrayList<List<Annotation>>()
    val optional = ArrayList<Boolean>()
}
