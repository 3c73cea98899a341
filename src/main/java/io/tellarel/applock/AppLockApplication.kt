package io.tellarel.applock

import android.app.Application
import timber.log.Timber

class AppLockApplication : Application() {

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
    }
}
