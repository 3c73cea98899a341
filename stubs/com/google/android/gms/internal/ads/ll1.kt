// Stands in for the ads SDK's internal decoder registers (obfuscated ll1; protobuf's
// ArrayDecoders.Registers): the int and long a varint decode leaves behind.
package com.google.android.gms.internal.ads

class ll1 {
    @JvmField
    var a: Int = 0

    @JvmField
    var b: Long = 0L
}
