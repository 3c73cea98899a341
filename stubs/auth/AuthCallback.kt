// Stands in for Reprint's AuthenticationListener (com.github.ajalt.reprint, JitPack only, not served):
// success, or a failure with its reason code (AuthenticationFailureReason ordinal + 1), whether it is
// fatal, its message and the module tag.
package auth

interface AuthCallback {
    fun onAuthSuccess(moduleTag: Int)

    fun onAuthError(reason: Int, fatal: Boolean, message: CharSequence?, moduleTag: Int)
}
