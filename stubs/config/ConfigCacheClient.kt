// Stands in for Remote Config's ConfigCacheClient (not served): get() is the cached config's task.
package config

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class ConfigCacheClient {
    var cached: Any? = null

    fun get(): Task<Any?> = Tasks.forResult(cached)
}
