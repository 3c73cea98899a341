package logging

import timber.log.Timber

/** The app's one logger, over Timber. */
object Logs {

    @JvmField
    val logger = Logger()

    /**
     * tree and root are the same logger.
     */
    @JvmStatic
    val tree: Logger get() = logger

    @JvmStatic
    val root: Logger get() = logger

    @JvmStatic
    fun debug(message: String? = null, vararg args: Any?) = logger.debug(message, *args)

    @JvmStatic
    fun info(message: String?, vararg args: Any?) = logger.info(message, *args)

    @JvmStatic
    fun warn(message: String?, vararg args: Any?) = logger.warn(message, *args)

    @JvmStatic
    fun error(message: String?, vararg args: Any?) = logger.error(message, *args)

    @JvmStatic
    fun error(t: Throwable?, message: String?, vararg args: Any?) = logger.error(t, message, *args)

    /**
     * Logged at error level, like error(t, ...).
     */
    @JvmStatic
    fun exception(t: Throwable?, message: String?, vararg args: Any?) = logger.error(t, message, *args)

    @JvmStatic
    fun log(message: String?, vararg args: Any?) = logger.info(message, *args)

    @JvmStatic
    fun trace() = logger.entered()

    class Logger {
        // A null message logs the caller's Class.method instead, so a bare debug() marks where it
        // ran. Timber treats message as a format string for args.
        fun debug(message: String? = null, vararg args: Any?) = Timber.d(message ?: caller(), *args)
        fun d(message: String? = null, vararg args: Any?) = debug(message, *args)
        // Joins the items with spaces into one message; none of them is a format argument.
        fun d(messages: Array<out Any?>) = debug(messages.joinToString(" "))
        fun info(message: String? = null, vararg args: Any?) = Timber.i(message ?: caller(), *args)
        // The Throwable overloads pass a null message on as is, with no caller fallback.
        fun info(t: Throwable?, message: String?, vararg args: Any?) = Timber.i(t, message, *args)
        fun notice(message: String?, vararg args: Any?) = info(message, *args)
        fun log(message: String? = null, vararg args: Any?) = info(message, *args)
        fun entered() = debug("Entered " + caller())
        fun logResumed() = debug("Resumed " + caller())
        fun warn(message: String? = null, vararg args: Any?) = Timber.w(message ?: caller(), *args)
        fun warn(t: Throwable?, message: String?, vararg args: Any?) = Timber.w(t, message, *args)
        fun w(message: String? = null, vararg args: Any?) = warn(message, *args)
        fun error(message: String? = null, vararg args: Any?) = Timber.e(message ?: caller(), *args)
        fun error(t: Throwable?, message: String? = null, vararg args: Any?) = Timber.e(t, message, *args)
        fun e(message: String? = null, vararg args: Any?) = error(message, *args)
        fun e(t: Throwable?, message: String? = null, vararg args: Any?) = error(t, message, *args)
        fun logError(message: String? = null, vararg args: Any?) = error(message, *args)
        fun logError(t: Throwable?, message: String? = null, vararg args: Any?) = error(t, message, *args)
        fun logException(t: Throwable?, message: String? = null, vararg args: Any?) = error(t, message, *args)

        // Skips the frames of Logger and Logs; the first other frame is the caller, e.g.
        // `a.b.Foo.bar` gives `Foo.bar`. Empty when there is none.
        private fun caller(): String =
            Throwable().stackTrace.firstOrNull { it.className != Logger::class.java.name && it.className != Logs::class.java.name }
                ?.let { it.className.substringAfterLast('.') + "." + it.methodName } ?: ""
    }
}
