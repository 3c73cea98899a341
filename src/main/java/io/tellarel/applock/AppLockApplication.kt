package io.tellarel.applock

import android.app.Application
import android.content.Intent
import android.content.IntentFilter
import androidx.core.content.ContextCompat
import settings.NewAppLockSettings
import app.lock.store.LockedAppsStore
import app.sorting.KindComparator
import java.util.concurrent.Executors
import java.util.concurrent.Future
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.write
import model.AppEntry
import androidx.work.Configuration
import app.common.AppUtils
import app.billing.PurchaseHandler
import auth.FingerprintHolder
import com.google.firebase.FirebaseApp
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber
import app.ads.MrecAdManager
import app.background.StartupCoroutine
import app.lock.StartupTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AppLockApplication : Application(), Configuration.Provider {

    /** The last successful unlock: [UnlockTracker.globalUnlockTime] its time, [UnlockTracker.perAppUnlockTimes] the time per package. */
    val unlockTracker = UnlockTracker()

    /** The application's own coroutines: the start-time tasks launched in [onCreate]. */
    val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // WorkManager starts on first use with this configuration.
    override val workManagerConfiguration: Configuration
        get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        FirebaseApp.initializeApp(this)
        // Forced, as after the Firebase init of BackgroundTaskCoroutine 8: the remote config
        // defaults (xml/remote_config_defaults) are set on every start.
        AppUtils.startRemoteConfigWithLimit(this, true)
        PurchaseHandler.initialize(this)
        FingerprintHolder.instance.initialize(this)
        loadInstalledApps()
        ContextCompat.registerReceiver(this, NewAppLockSettings.PackageAddedReceiver(),
            IntentFilter(Intent.ACTION_PACKAGE_ADDED).apply { addDataScheme("package") }, ContextCompat.RECEIVER_EXPORTED)
        // The start-time tasks: Crashlytics keys (StartupTask 0), the messaging topics (StartupCoroutine 6)
        // and, for installs that can see ads, the Mobile Ads SDK (StartupTask 1).
        appScope.launch { StartupTask(0, this@AppLockApplication).run() }
        appScope.launch { StartupCoroutine(this@AppLockApplication, 6).invoke(this) }
        MrecAdManager.prefs = getSharedPreferences("io.tellarel.tellarel.sharedprefs", MODE_PRIVATE)
        if (!PurchaseHandler.premiumFlag.value) appScope.launch { StartupTask(1, this@AppLockApplication).run() }
    }

    // Home's app lists: the launchable apps sorted by label, null until first loaded; guarded by appsLock.
    @Volatile
    var installedApps: ArrayList<AppEntry>? = null
    val appsLock = ReentrantReadWriteLock()
    val appRepository: LockedAppsStore get() = LockedAppsStore.getInstance(this)
    private val appsLoader = Executors.newSingleThreadExecutor()

    /** Rebuilds [installedApps] in the background from the launcher activities and the locked set. */
    fun loadInstalledApps(): Future<*> = appsLoader.submit {
        val locked = appRepository.prefs.getStringSet("LOCKED_APPS_SET", emptySet()) ?: emptySet()
        val apps = packageManager.queryIntentActivities(Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0)
            .map { it.activityInfo.applicationInfo }.distinctBy { it.packageName }.filter { it.packageName != packageName }
            .map { AppEntry(it.packageName, it.loadLabel(packageManager).toString(), it.loadIcon(packageManager), it.packageName in locked) }
            .sortedWith(KindComparator(10))
        appsLock.write { installedApps = ArrayList(apps) }
    }

    /** Flips the app's lock in the list and in the stored locked set. */
    fun toggleAppLock(packageName: String) = appsLock.write {
        val app = installedApps?.firstOrNull { it.packageName == packageName } ?: return@write
        app.locked = !app.locked
        if (app.locked) appRepository.lockApp(packageName) else appRepository.unlockApp(packageName)
    }

    class UnlockTracker {
        @Volatile
        var globalUnlockTime: Long = 0L
        val perAppUnlockTimes = ConcurrentHashMap<String, Long>()
    }
}
