/*
 * Runs the long-lived foreground service that opens the lock overlay for the app in front when the
 * relock rules allow it. onCreate wires up preferences, the usage helper, the home/recents key
 * watcher and the shared overlay singletons. onStartCommand checks usage access, posts the ongoing
 * notification, starts observation and registers the screen on/off receiver. shouldShowLockScreen
 * combines preference settings with unlock times from the application's unlock tracker. Every
 * coroutine runs in serviceScope, which onDestroy cancels.
 */
package io.tellarel.applock.presentation.service

import app.background.StartupCoroutine
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.app.usage.UsageEvents
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Build
import android.os.IBinder
import android.widget.Toast
import androidx.core.app.NotificationCompat
import logging.Logs
import app.lock.NotificationHelper
import app.lock.BackgroundTask2
import app.lock.ui.LockOverlay
import applock.monitor.ButtonPressAction
import applock.overlay.DummyOverlayManager
import android.content.pm.ServiceInfo
import androidx.core.app.ServiceCompat
import receivers.SystemEventReceiver
import app.lock.store.LockedAppsStore
import usage.UsageStatsHelper
import applock.monitor.KeyWatcher
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.MainActivity
import io.tellarel.applock.R
import app.common.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Core App Lock [Service].
 *
 * Monitors the foreground application and shows the lock overlay for it
 * based on the relock time settings.
 */
class AppLockService : Service() {

  /**
   * Main-thread scope with a SupervisorJob, so one failing child does not cancel its siblings.
   */
  val serviceScope = CoroutineScope(Dispatchers.Main + SupervisorJob())
  var lastForegroundPackage: String? = null
  var lastActiveEventTime: Long = UsageEvents.Event.NONE.toLong()
  var foregroundJob: Job? = null

  /**
   * Set after startForeground runs, so later start commands skip it unless they ask for it;
   * cleared in onDestroy.
   */
  var foregroundStarted = false
  var foregroundNotification: Notification? = null

  /**
   * While false, startForegroundObservation launches nothing.
   */
  var screenOn = true
  /**
   * Guards registration so screenReceiver is registered once and unregistered only if it was
   * registered; unregistering an unregistered receiver throws.
   */
  var screenReceiverRegistered = false

  val screenReceiver = SystemEventReceiver(this, 12)

  lateinit var prefs: SharedPreferences
  lateinit var editor: SharedPreferences.Editor
  lateinit var usageStatsHelper: UsageStatsHelper
  lateinit var navigationEventsWatcher: KeyWatcher
  lateinit var overlayWindow: LockOverlay
  lateinit var dummyOverlayWindow: DummyOverlayManager
  lateinit var appRepository: LockedAppsStore

  /**
   * Runs on the IO dispatcher inside serviceScope, so it is cancelled along with the service.
   */
  fun startNavigationWatcher() {
    serviceScope.launch(context = Dispatchers.IO) {
      BackgroundTask2(8, this@AppLockService).run()
    }
  }

  /**
   * Returns false when app lock is disabled, when an app store opens within 5 seconds of a rating
   * prompt, or while the time since unlock is inside the relock period. Example: with option 1 (10
   * s) and an unlock 4,000 ms ago, 4000 < 10000 gives false; at 12,000 ms it gives true.
   */
  fun shouldShowLockScreen(thisPackageName: String): Boolean {
    val isAppStore = thisPackageName == "com.android.vending" ||
      thisPackageName == "com.sec.android.app.samsungapps" ||
      thisPackageName == "com.indus.appstore"
    val logger = Logs.logger

    val isAppLockDisabled = prefs.getBoolean("APPLOCK_DISABLED", /* defValue = */ false)
    if (isAppLockDisabled) {
      logger.info("App lock is disabled. Not showing lock screen.")
      return false
    }

    if (isAppStore) {
      // Show smoother rating prompt experience.
      val lastRatingPromptTimeEpochs =
        prefs.getLong("LAST_RATING_INITIATION_EPOCHS", /* defValue = */ 0L)
      val timeSinceRatingPromptInMillis = System.currentTimeMillis() - lastRatingPromptTimeEpochs
      // The elapsed time must be non-negative, so a prompt time later than the current clock does
      // not skip the lock.
      if (timeSinceRatingPromptInMillis >= 0 && timeSinceRatingPromptInMillis < 5000L) {
        logger.info("Special case: Not locking app store to provide smoother rating experience.")
        return false
      }
    }

    val application = application as AppLockApplication
    val unlockTracker = application.unlockTracker

    val relockTimeMode =
      prefs.getString(
        "RELOCK_TIME_MODE",
        "RELOCK_TIME_MODE_GLOBAL",
      ) ?: "RELOCK_TIME_MODE_GLOBAL"

    // Global mode uses one unlock time for all apps. Per-app mode gives a package that was never
    // unlocked 0, which makes the elapsed time huge and forces a lock.
    val relockTimeEpochs =
      if (relockTimeMode == "RELOCK_TIME_MODE_GLOBAL") {
        unlockTracker.globalUnlockTime
      } else {
        val relockMap = unlockTracker.perAppUnlockTimes
        relockMap[thisPackageName] ?: 0L
      }

    val lastMatchedPackageName =
      prefs.getString("LAST_SUCCESSFUL_UNLOCK_PACKAGE", /* defValue = */ "")

    val timeSinceUnlockInMillis = System.currentTimeMillis() - relockTimeEpochs
    val relockTimeOption =
      prefs.getInt("RELOCK_TIME_OPTION", /* defValue = */ 0)
    // Option 0 gives a 1-second grace only to the last successfully unlocked package. Options 1 to
    // 4 mean 10 s, 1 min, 5 min and 365 days. Unknown options give 0, and a zero period always
    // falls through to locking.
    val relockTimePeriodInMillis =
      when (relockTimeOption) {
        0 ->
        if (thisPackageName == lastMatchedPackageName) {
            1000L
          } else {
            0L
          }
        1 -> 10000L
        2 -> 60000L
        3 -> 300000L
        4 -> 31536000000L
        else -> 0L
      }
    if (timeSinceUnlockInMillis >= 0 && timeSinceUnlockInMillis < relockTimePeriodInMillis) {
      logger.info(
        "App should not be relocked. Elapsed time: %d, Relock Time period: %d",
        timeSinceUnlockInMillis,
        relockTimePeriodInMillis,
      )
      return false
    }

    return true
  }

  /**
   * Gives a fixed 2-second grace after the settings unlock time stored in preferences; a stored
   * time in the future does not count.
   */
  fun canRelockSettings(): Boolean {
    val logger = Logs.logger

    val lastSettingsUnlockTimeEpochs =
      prefs.getLong("LAST_SETTINGS_UNLOCK_TIME_EPOCHS", /* defValue = */ 0L)

    val timeSinceUnlockInMillis = System.currentTimeMillis() - lastSettingsUnlockTimeEpochs
    val relockTimePeriodInMillis = 2000L

    if (timeSinceUnlockInMillis >= 0 && timeSinceUnlockInMillis < relockTimePeriodInMillis) {
      logger.info(
        "Settings should not be relocked. Elapsed time: %d, Relock Time period: %d",
        timeSinceUnlockInMillis,
        relockTimePeriodInMillis,
      )
      return false
    }

    return true
  }

  fun showUnlockOverlay(thisForegroundApp: String) {
    val logger = Logs.logger
    logger.info("Showing unlock screen for normal app: $thisForegroundApp.")

    overlayWindow.openOverlayWindow(thisForegroundApp)
  }

  /**
   * Returns while any earlier job exists and is not cancelled, so at most one observation
   * coroutine is launched.
   */
  fun startForegroundObservation() {
    if (foregroundJob != null && foregroundJob?.isCancelled == false) {
      return
    }

    // Do not monitor if screen is off.
    if (screenOn) {
      foregroundJob = serviceScope.launch {
        StartupCoroutine(this@AppLockService, 10).invoke(this)
      }
    } else {
      Logs.logger.warn("Screen is turned off. Not starting foreground application observation.")
    }
  }

  override fun onCreate() {
    super.onCreate()
    Logs.logger.info("Service onCreate")

    // Must be set before any lock check, since both relock methods read prefs directly.
    prefs = getSharedPreferences("io.tellarel.tellarel.sharedprefs", MODE_PRIVATE)
    editor = prefs.edit()

    usageStatsHelper = UsageStatsHelper(this)

    val buttonLeftAction = ButtonPressAction(this, 0)
    val buttonRightAction = ButtonPressAction(this, 1)
    // The watcher gets home and recents actions and its own SystemEventReceiver; onStartCommand
    // later calls register on it.
    val watcher = KeyWatcher()
    watcher.context = this
    watcher.onHomeKey = buttonLeftAction
    watcher.onRecentsKey = buttonRightAction
    watcher.receiver = SystemEventReceiver(watcher, 13)
    navigationEventsWatcher = watcher
    // Double-checked lazy singleton, so a later service instance reuses the same overlay;
    // DummyOverlayManager follows the same pattern.
    overlayWindow = LockOverlay.instance ?: synchronized(LockOverlay) {
      LockOverlay.instance ?: LockOverlay(this).also { LockOverlay.instance = it }
    }
    dummyOverlayWindow = DummyOverlayManager.instance ?: synchronized(DummyOverlayManager.lock) {
      DummyOverlayManager.instance ?: DummyOverlayManager(this).also { DummyOverlayManager.instance = it }
    }
    appRepository =
      LockedAppsStore.getInstance(this)
  }

  override fun onDestroy() {
    Logs.logger.debug("Service onDestroy")
    foregroundStarted = false

    if (screenReceiverRegistered) {
      unregisterReceiver(screenReceiver)
      screenReceiverRegistered = false
    }
    // Stops the observation job and any BackgroundTask2 launched in this scope.
    serviceScope.cancel()

    super.onDestroy()
  }

  /**
   * Binding throws, so the service works only when started.
   */
  override fun onBind(intent: Intent?): IBinder? =
    throw UnsupportedOperationException("Bind is not supported for AppLock service.")

  override fun onTaskRemoved(rootIntent: Intent?) {
    Logs.logger.info("onTaskRemoved")
    super.onTaskRemoved(rootIntent)
    startNavigationWatcher()
  }

  override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
    val logger = Logs.logger
    logger.info("Service onStartCommand")

    super.onStartCommand(intent, flags, startId)

    // Stop service if the usage permission is missing.
    try {
      // Without usage access the foreground app cannot be observed. The service shows a toast and
      // stops, and so does any exception from the check. START_NOT_STICKY keeps the system from
      // recreating it.
      if (!AppUtils.hasUsageStatsPermission(this)) {
        logger.warn("Stopping service due to missing usage permission.")

        val message = getString(R.string.missing_permissions_toast)
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()

        stopSelf()
        return Service.START_NOT_STICKY
      }
    } catch (e: Exception) {
      logger.error(e, "Error while checking permissions in service.")

      stopSelf()
      return Service.START_NOT_STICKY
    }

    // The system passes a null intent when it recreates a sticky service. On API 33 and up this
    // path returns before the notification, observation or receivers are set up.
    if (intent == null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      logger.error(NullPointerException("AppLockService"), "Intent is null. This should not happen.")

      val message = getString(R.string.null_intent_toast)
      Toast.makeText(this, message, Toast.LENGTH_LONG).show()

      return Service.START_STICKY
    }

    // A true extra forces startForeground again even after it has already run.
    val startForegroundService = intent?.getBooleanExtra(
      "START_FOREGROUND_SERVICE",
      false
    ) ?: false

    if (!foregroundStarted || startForegroundService) {
      if (foregroundNotification == null) {
        // From API 26 a notification shows only on an existing channel, so the channel is created
        // first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          NotificationHelper.noOp()
          val notificationChannel = NotificationHelper.createForegroundChannel()
          val notificationManager = getSystemService(NotificationManager::class.java)

          notificationManager.createNotificationChannel(notificationChannel)
        }

        val flag = PendingIntent.FLAG_IMMUTABLE
        val requestCode = 0
        val startIntent = Intent(this, MainActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(this, requestCode, startIntent, flag)

        val builder = NotificationCompat.Builder(this, "io.tellarel.tellarel.foreground_channel").apply {
          setPriority(NotificationCompat.PRIORITY_LOW)
          setOngoing(true)

          setContentIntent(pendingIntent)
          setContentTitle(getString(R.string.apps_secured_notification_title))

          setSmallIcon(R.mipmap.ic_launcher_round)
          setSound(null)
        }
        foregroundNotification = builder.build()
      }

      when {
        // Every branch uses id 308, so repeated calls update one ongoing notification. API 34+
        // passes the special-use type, and API 29–33 pass the manifest-declared types.
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE -> ServiceCompat.startForeground(
          this, 308,
          foregroundNotification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE,
        )

        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> ServiceCompat.startForeground(
          this, 308,
          foregroundNotification!!, ServiceInfo.FOREGROUND_SERVICE_TYPE_MANIFEST,
        )

        else -> startForeground(308, foregroundNotification!!)
      }

      foregroundStarted = true
    }
    startForegroundObservation()

    // Screen on/off broadcasts reach only receivers registered at runtime, so registration happens
    // here, once.
    if (!screenReceiverRegistered) {
      val screenIntentFilter = IntentFilter()
      screenIntentFilter.addAction(Intent.ACTION_SCREEN_ON)
      screenIntentFilter.addAction(Intent.ACTION_SCREEN_OFF)

      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        NotificationHelper.registerFlaggedReceiver(
          this,
          screenReceiver,
          screenIntentFilter,
        )
      } else {
        registerReceiver(screenReceiver, screenIntentFilter)
      }

      screenReceiverRegistered = true
    }

    navigationEventsWatcher.register()

    // Asks the system to recreate the service after it is killed, which is when a null intent
    // arrives.
    return Service.START_STICKY
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
