// Stand-ins for gRPC's Metadata (keys as ASCII bytes, values by key), Metadata.Key with its ASCII
// marshaller and Status, used by DispatchRunnable's library cases 3 and 4.
package rpc

class Headers(private val entries: Map<String, String>) {
    val keyCount get() = entries.size
    fun keyBytes(index: Int): ByteArray = entries.keys.elementAt(index).toByteArray(Charsets.US_ASCII)
    fun value(key: AsciiHeaderKey): Any? = entries[key.name]

    companion object {
        @JvmField
        val asciiMarshaller = Any()
    }
}

class AsciiHeaderKey(val name: String, val marshaller: Any)

class CallStatus(val code: Int) {
    fun isOk() = code == 0
}
