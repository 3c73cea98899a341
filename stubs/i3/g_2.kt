// Stands in for FrameworkSQLiteOpenHelper.OpenHelper (obfuscated i3.g_2, internal in sqlite-framework): the platform helper under it.
package i3

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteOpenHelper

class g_2(context: Context, name: String?, val holder: v3.i_2, val callback: SupportSQLiteOpenHelper.Callback, val allowDataLoss: Boolean) :
    SQLiteOpenHelper(context, name, null, callback.version) {
    /**
     * Empty in this stub; sqlite-framework's helper forwards create and upgrade to the callback.
     */
    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
}
