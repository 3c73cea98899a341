// Stands in for protobuf's ArrayDecoders.decodeVarint64 (not in the tree), which the swept-in decoder
// in AppUtils calls: it decodes a 64-bit varint into registers.b and gives the index past it.
package app.common

import com.google.android.gms.internal.ads.ll1

class Long2Int(val value: Int) {
    companion object {
        fun from(position: Long): Long2Int = Long2Int(position.toInt())
    }
}

fun decodeVarint64Position(bytes: ByteArray, position: Int, registers: ll1): Long {
    var pos = position
    var value = 0L
    var shift = 0
    while (true) {
        val byte = bytes[pos++].toInt()
        value = value or ((byte and 0x7f).toLong() shl shift)
        if (byte >= 0) break
        shift += 7
    }
    registers.b = value
    return pos.toLong()
}
