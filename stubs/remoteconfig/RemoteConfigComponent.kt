// Stands in for Firebase Remote Config's RemoteConfigComponent (not served): the default instance's rollouts handler
// (subscribers, cache client, executor).
package remoteconfig

import config.ConfigCacheClient
import interop.RemoteConfigInterop
import java.util.concurrent.Executor

class RemoteConfigComponent : RemoteConfigInterop {
    class RolloutsHandler {
        val subscribers: MutableSet<Any?> = LinkedHashSet()
        val cacheClient = ConfigCacheClient()
        val executor = Executor { it.run() }
    }

    class Config {
        val rolloutsHandler = RolloutsHandler()
    }

    private val default = Config()

    fun getDefault(): Config = default
}
