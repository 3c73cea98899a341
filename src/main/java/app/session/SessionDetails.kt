package app.session

/**
 * Details of a session.
 */
data class SessionDetails(
    val sessionId: String
)
