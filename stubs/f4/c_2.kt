// Stands in for a WorkManager internal (obfuscated f4.c_2.a) run over an x3.o_2.
package f4

object c_2 {
    @JvmStatic
    fun a(worker: x3.o_2) {
    }
}
