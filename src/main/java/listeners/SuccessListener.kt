package listeners

import kotlin.coroutines.Continuation

/** Resumes the waiting user-document refresh once its write ends (true when it succeeded). */
class SuccessListener(val continuation: Continuation<Boolean>)
