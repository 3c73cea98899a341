// Stands in for kotlinx-serialization's ClassSerialDescriptorBuilder (obfuscated se.a_2): a() adds a named element.
package se

class a_2 {
    val elements = ArrayList<Pair<String, Any>>()

    companion object {
        @JvmStatic
        fun a(builder: a_2, name: String, descriptor: Any) {
            builder.elements.add(name to descriptor)
        }
    }
}
