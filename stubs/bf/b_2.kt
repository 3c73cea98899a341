// Stands in for Timber's Forest (obfuscated bf.b_2.a): forwards to the real timber.log.Timber.
package bf

import timber.log.Timber

object b_2 {
    @JvmField val a = Log()

    class Log {
        fun g(message: String) = Timber.i(message)
        fun c(message: String) = Timber.d(message)
        fun b(t: Throwable, message: String) = Timber.e(t, message)
    }
}
