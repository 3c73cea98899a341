// Stands in for kotlinx-serialization-json's string printer (obfuscated we.m_2): a() appends the value quoted.
package we

object m_2 {
    /**
     * Only backslash and quote are escaped; kotlinx also escapes control characters.
     */
    @JvmStatic
    fun a(value: String, builder: StringBuilder) {
        builder.append('"').append(value.replace("\\", "\\\\").replace("\"", "\\\"")).append('"')
    }
}
