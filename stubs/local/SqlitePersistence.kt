// Stands in for Firestore's SQLitePersistence (Firestore isn't served): queries and statements on its database.
package local

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.function.Consumer

class SqlitePersistence(val database: SQLiteDatabase) {
    class Query(private val database: SQLiteDatabase, private val sql: String) {
        private var args: Array<String?> = emptyArray()

        fun bind(vararg args: Any?): Query {
            // Binds every argument as text via toString; Firestore binds numbers and byte arrays
            // by type.
            this.args = args.map { it?.toString() }.toTypedArray()
            return this
        }

        fun startCursor(): Cursor = database.rawQuery(sql, args)

        fun forEach(consumer: Consumer<Cursor>) {
            startCursor().use { while (it.moveToNext()) consumer.accept(it) }
        }
    }

    fun query(sql: String) = Query(database, sql)

    fun execute(sql: String, vararg args: Any?) {
        database.execSQL(sql, args)
    }
}
