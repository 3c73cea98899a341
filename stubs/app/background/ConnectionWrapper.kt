// Stands in for Room's internal pooled-connection wrapper (androidx.room.coroutines), held by ConnectionContext.
package app.background

class ConnectionWrapper
