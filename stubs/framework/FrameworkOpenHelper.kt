// Stands in for androidx.sqlite's FrameworkSQLiteOpenHelper (internal in sqlite-framework; obfuscated i3.h_2): context a, name b,
// callback c, no-backup d, data loss on recovery e, write-ahead logging F; it opens through the served public factory.
package framework

import android.content.Context
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class FrameworkOpenHelper(
    val a: Context,
    val b: String?,
    val c: SupportSQLiteOpenHelper.Callback,
    val d: Boolean,
    val e: Boolean
) : SupportSQLiteOpenHelper by FrameworkSQLiteOpenHelperFactory().create(SupportSQLiteOpenHelper.Configuration(a, b, c, d, e)) {
    var F = false
}
