// Stands in for datatransport's SQLiteEventStore functions (functions.StoreFunction, a kind; private lambdas of
// transport-runtime): run over the store's database; kind 25 lists the transport contexts (none kept here).
package functions

import android.database.sqlite.SQLiteDatabase

class StoreFunction(val kind: Int) : (SQLiteDatabase) -> Any? {
    /**
     * Ignores the database and the kind and always gives an empty list.
     */
    override fun invoke(database: SQLiteDatabase): Any? = emptyList<Any>()
}
