package di

import io.tellarel.applock.AppLockApplication

// The app's container of shared objects, made once from the application (TaskRunner kind 13).
class AppContainer(val application: AppLockApplication) {
    companion object {
        val lock = Any()

        @Volatile
        var instance: AppContainer? = null
    }
}
