// Stand-ins for kotlinx.coroutines' SemaphoreKt (obfuscated app.sync.i_2, named only as the reference's owner) and
// SemaphoreSegment (obfuscated app.sync.j: id, previous segment, pointers), internal in kotlinx-coroutines.
package app.sync

class i_2

class j(val id: Long, val prev: j?, pointers: Int)
