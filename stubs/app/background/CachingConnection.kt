// Stands in for Room's statement-caching connection (androidx.room internal): its wrapped connection.
package app.background

class CachingConnection(val connection: Connection) {
    interface Connection {
        fun prepare(sql: String): androidx.sqlite.SQLiteStatement
    }
}
