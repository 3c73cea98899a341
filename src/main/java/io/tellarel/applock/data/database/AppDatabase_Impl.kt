/*
 * Room database implementation that supplies the open delegate, the invalidation tracker and the
 * single DAO. The tracker watches only the "intruders" table and has no shadow tables or views.
 * The database declares no auto-migrations and no required migration specs, and IntruderDao is
 * registered as needing no type converters.
 */
package io.tellarel.applock.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import dao.IntruderDao
import dao.IntruderDaoImpl
import kotlin.reflect.KClass
import schema.AppDatabaseOpenDelegate

class AppDatabase_Impl : AppDatabase() {
    /**
     * Built on the first intruderDao() call and reused after that, so all callers share one DAO
     * bound to this database instance.
     */
    val intruderDaoLazy: Lazy<IntruderDao> = lazy { IntruderDaoImpl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate =
        AppDatabaseOpenDelegate(this)

    override fun createInvalidationTracker(): InvalidationTracker =
        InvalidationTracker(
            this,
            mutableMapOf<String, String>(),
            mutableMapOf<String, Set<String>>(),
            "intruders"
        )

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> = mutableListOf()

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = mutableSetOf()

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConverters = mutableMapOf<KClass<*>, List<KClass<*>>>()
        typeConverters[IntruderDao::class] = emptyList()
        return typeConverters
    }

    override fun intruderDao(): IntruderDao = intruderDaoLazy.value
}
