/*
 * Supplies values on demand to its base class in one of two modes set by the constructor: mode 0
 * prepares SQL statements through a CachingConnection and closes each one as it is removed, and
 * mode 1 rebuilds a per-app config from the database through a ConfigStore. The field source holds
 * the matching object, and each method casts it according to mode.
 */
package app.background

import analytics.ConfigStore
import analytics.MeasurementHost
import analytics.MeasurementService
import androidx.sqlite.SQLiteStatement
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.internal.ads.g0_2
import com.google.android.gms.internal.measurement.j6_2
import lru.EntryMap

class ConfigCache : g0_2 {
    val mode: Int

    val source: Any

    constructor(config: ConfigStore) : super(20) {
        this.mode = 1
        this.source = config
    }

    constructor(connection: CachingConnection) : super(25) {
        this.mode = 0
        this.source = connection
    }

    override fun c(key: Any?): Any? {
        when (this.mode) {
            // The key is taken as the SQL text to prepare, so a key that is not a String throws
            // ClassCastException.
            0 -> return (this.source as CachingConnection).connection.prepare(key as String)
            else -> {
                val appId = key as String
                Preconditions.checkNotEmpty(appId)
                val config = this.source as ConfigStore
                config.ensureWorkerThread()
                Preconditions.checkNotEmpty(appId)
                val database = config.host.database
                MeasurementHost.checkInitialized(database)
                val row = database.queryConfig(appId)
                // If there is no stored row for this appId, the result is null and nothing is
                // parsed or applied.
                if (row == null) {
                    return null
                } else {
                    val logger = (config.service as MeasurementService).logger
                    MeasurementService.ensureInitialized(logger)
                    logger.verbose.log(appId, "Populate EES config from database on cache miss. appId")
                    // Parsing and applying must come before the snapshot below, because the result
                    // is read back from config.cache and not taken from the parsed value.
                    config.applyConfig(appId, config.parseConfig(appId, row.second as ByteArray))
                    val cache = config.cache
                    // Copies the cache entries under its lock before the lookup.
                    val snapshot = synchronized(cache.g) {
                        val entries = (cache.f as EntryMap).map.entries
                        val copy = LinkedHashMap<Any?, Any?>(entries.size)
                        for (entry in (cache.f as EntryMap).map.entries) {
                            copy.put(entry.key, entry.value)
                        }
                        copy
                    }
                    // Returns null if the copy has no entry for appId.
                    return snapshot.get(appId) as j6_2?
                }
            }
        }
    }

    override fun d(evicted: Boolean, key: Any?, oldValue: Any?, newValue: Any?) {
        when (this.mode) {
            0 -> {
                (oldValue as SQLiteStatement).close()
                super.d(evicted, key, oldValue, newValue)
            }

            else -> super.d(evicted, key, oldValue, newValue)
        }
    }
}
