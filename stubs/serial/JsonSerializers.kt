// Stand-ins for kotlinx-serialization-json's JsonElementSerializer (ValueSerializer), JsonPrimitiveSerializer
// (LiteralSerializer), JsonNullSerializer (NullValueSerializer), JsonArraySerializer (ElementsSerializer) and
// JsonObjectSerializer (EntriesSerializer), internal there and the json artifact isn't in the build: they write a
// value as its text and can't read one back without the JSON format.
package serial

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

abstract class JsonTextSerializer(name: String) : KSerializer<Any?> {
    override val descriptor = PrimitiveSerialDescriptor(name, PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Any?) = encoder.encodeString(value.toString())

    /**
     * Always throws; the library reads these values back through a JSON decoder.
     */
    override fun deserialize(decoder: Decoder): Any? = throw SerializationException("${descriptor.serialName} needs the JSON format")
}

object ValueSerializer : JsonTextSerializer("kotlinx.serialization.json.JsonElement")

object LiteralSerializer : JsonTextSerializer("kotlinx.serialization.json.JsonPrimitive")

object NullValueSerializer : JsonTextSerializer("kotlinx.serialization.json.JsonNull")

object ElementsSerializer : JsonTextSerializer("kotlinx.serialization.json.JsonArray")

object EntriesSerializer : JsonTextSerializer("kotlinx.serialization.json.JsonObject")
