// Stands in for the sqlite driver's prepared statement (androidx.sqlite.SQLiteStatement) in the form the swept-in ForwardingStatement/ConfigCache call it.
package db

interface Statement : AutoCloseable {
    fun bindBlob(value: ByteArray, index: Int)
    fun bindLong(index: Int, value: Long)
    fun bindNull(index: Int)
    fun bindText(index: Int, value: String)
    fun clearBindings()
    override fun close()
    fun getBlob(index: Int): ByteArray
    fun getColumnCount(): Int
    fun getColumnName(index: Int): String
    fun getLong(index: Int): Long
    fun getText(index: Int): String
    fun isActive(): Boolean
    fun isNull(index: Int): Boolean
    fun reset()
    fun step(): Boolean
}
