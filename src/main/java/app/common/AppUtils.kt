/*
 * Collects stateless helpers behind a companion object for screens, services and parsers across
 * the app. Many helpers share one private shared-preferences file for onboarding time, pending
 * reviews, rating windows, unlock times and similar flags, so a key written by one helper is often
 * read by another. The duration helpers form one chain: parseIsoDuration sums per-component
 * milliseconds with addDurationsSaturating, packs them through longToDuration and
 * encodeMillisDuration, and negates at the end. The parcel field readers size each field through
 * readHeaderSize and then set the parcel position to the field's end, while the protobuf decoders
 * work on byte arrays and return positions. Notification helpers create their channel on Android O
 * and later before posting.
 */
package app.common

import android.Manifest
import android.app.AppOpsManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.AdaptiveIconDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.os.PowerManager
import android.os.Process
import android.os.UserManager
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.provider.Settings
import android.system.ErrnoException
import android.system.Os
import android.telephony.TelephonyManager
import android.util.Log
import android.util.TypedValue
import android.view.HapticFeedbackConstants
import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.biometric.BiometricManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.core.view.allViews
import androidx.sqlite.SQLiteConnection
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import app.lock.BackgroundRefresh
import app.lock.CameraController
import app.lock.IntruderSelfies
import app.lock.NotificationHelper
import app.background.SaveIntruderRecordJob
import app.ui.listeners.RatingPromptController
import builders.GrowableList
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
import com.google.android.gms.internal.ads.ll1
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import continuations.CompletionWrapper
import continuations.RestrictedCompletionWrapper
import durations.DigitLimits
import durations.DurationValues
import durationunits.UnitConversions
import events.UsageEventRecord
import exif.OrderedInputStream
import exif.OrderedOutputStream
import failures.FailureReasons
import fingerprint.FingerprintCancellation
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.MainActivity
import io.tellarel.applock.R
import io.tellarel.applock.ServiceCheckerWorker
import io.tellarel.applock.presentation.receiver.AdminReceiver
import io.tellarel.applock.presentation.service.AppLockService
import java.io.Closeable
import java.io.File
import java.io.FileDescriptor
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlin.reflect.KClass
import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext
import logging.Logs
import pooling.ListenerHolder
import records.IntruderRecord

/**
 * Stateless helpers used across the app: parcel and protobuf decoding, duration encoding,
 * notifications, permissions, service management and UI effects.
 */
abstract class AppUtils {

    /**
     * Everything callable without an instance lives here; the enclosing abstract class adds only
     * hashCode and toString.
     */
    companion object {
        /**
         * Returns the whole hours elapsed since the stored onboarding time, migrating an older
         * yyyyMMdd value first when needed. Example: with ONBOARDING_EPOCHS set 50.5 hours ago,
         * the call reaches the final line and toHours truncates to 50.
         */
        fun getOnboardingDays(context: Context): Long {
            val sharedPref = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            val storedOnboardingEpochs = sharedPref.getLong("ONBOARDING_EPOCHS", 0L)
            val nowEpochs = System.currentTimeMillis()

            if (storedOnboardingEpochs == 0L) {
                // check if old value exists
                val oldOnboardingEpoch = sharedPref.getLong("ONBOARDING_DATE", 0L)
                // Neither key exists, so this counts as the first run: both keys are seeded with
                // the current time and 0 is returned.
                if (oldOnboardingEpoch == 0L) {
                    sharedPref.edit().apply {
                        putLong("ONBOARDING_EPOCHS", nowEpochs)
                        putLong("ONBOARDING_DATE", getDateStamp())
                    }.apply()
                    return 0L
                }

                // the new onboarding epochs hasn't been set but the old date exists
                try {
                    val formatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    // The stored Long is parsed through its decimal digits, so a value written by
                    // getDateStamp comes back as local midnight of that day.
                    val date = formatter.parse(oldOnboardingEpoch.toString())

                    // A date that parses to a time after now is discarded like a missing one, so
                    // the result never starts out negative.
                    if (date == null || date.time > nowEpochs) {
                        sharedPref.edit().apply {
                            putLong("ONBOARDING_EPOCHS", nowEpochs)
                            putLong("ONBOARDING_DATE", getDateStamp())
                        }.apply()
                        return 0L
                    }
                    val milliseconds = date.time
                    // Only the millisecond key is written here; execution then falls through to
                    // the common path below, which reads it back.
                    sharedPref.edit().apply {
                        putLong("ONBOARDING_EPOCHS", milliseconds)
                    }.apply()
                } catch (e: ParseException) {
                    Logs.logger.error(e, "Failed to parse onboarding date. Setting onboarding epochs to current time.")
                    sharedPref.edit().apply {
                        putLong("ONBOARDING_EPOCHS", nowEpochs)
                        putLong("ONBOARDING_DATE", getDateStamp())
                    }.apply()
                    return 0L
                }
            }

            // Read again instead of reusing storedOnboardingEpochs, because the migration above
            // may have just written it.
            val onboardingEpochs = sharedPref.getLong("ONBOARDING_EPOCHS", 0L)
            // A clock moved back past the stored time resets onboarding to now instead of
            // returning a negative span.
            if (nowEpochs < onboardingEpochs) {
                sharedPref.edit().apply {
                    putLong("ONBOARDING_EPOCHS", nowEpochs)
                }.apply()
                return 0L
            }

            // coerceAtLeast keeps the difference non-negative, and toHours truncates, so a span of
            // 119 minutes gives 1.
            return TimeUnit.MILLISECONDS.toHours(0L.coerceAtLeast(nowEpochs - onboardingEpochs))
        }

        /**
         * Converts through the display density and truncates toward zero; for example, 10 dp at
         * density 2.625 gives 26.25, returned as 26.
         */
        fun dpToPx(context: Context, dp: Int): Int {
            val displayMetrics = context.resources.displayMetrics
            return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                dp.toFloat(), displayMetrics
            ).toInt()
        }

        /**
         * Returns the current local date as a number in the form yyyyMMdd.
         */
        fun getDateStamp(): Long {
            // The eight digits run year, month, day, so comparing two stamps as numbers compares
            // their calendar days.
            val dtFormatter = SimpleDateFormat("yyyyMMdd", Locale.getDefault())
            val dateString = dtFormatter.format(Date())
            return dateString.toLong()
        }

        /**
         * Physical width and height in inches are pixel counts divided by the per-axis dpi.
         */
        fun getScreenMetrics(resources: Resources): Map<String, Any> {
            val dm = resources.displayMetrics
            val screenWidth = dm.widthPixels
            val screenHeight = dm.heightPixels
            val wi = screenWidth / dm.xdpi
            val hi = screenHeight / dm.ydpi

            // Only the width is tested, so rotating a device can change the answer. Example: 1080
            // px at 420 xdpi is about 2.57 inches, not a tablet; 1600 px at 320 xdpi is 5 inches,
            // a tablet.
            val isTablet = wi > 3.25

            return mapOf(
                "width" to screenWidth,
                "height" to screenHeight,
                "densityDp" to dm.densityDpi,
                "density" to dm.density,
                "wInches" to wi,
                "hInches" to hi,
                "isTablet" to isTablet
            )
        }

        /**
         * Gathers app settings and permissions.
         * @param context The context to be used for system services or preferences.
         * @return A map of application settings and permissions.
         */
        fun getSettingsSnapshot(context: Context): Map<String, Any> {
            val sharedPref = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            // The default passed to each getter is what a fresh install reports; for instance,
            // fingerprint lock counts as active and PATTERN is the password type. keepLiveEnabled
            // is true only while this app itself resolves as the default home activity.
            return mapOf(
                "fingerprintAvailable" to hasFingerprintUsable(),
                "fingerprintLockActive" to sharedPref.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true),
                "biometricUsable" to isBiometricUsable(context),
                "biometricLockActive" to sharedPref.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false),
                "hideAppIcon" to sharedPref.getInt("HIDE_APP_ICON_INDEX", 0).toString(),
                "recentsLocked" to sharedPref.getBoolean("IS_RECENTS_SCREEN_LOCKED", false),
                "relockTimeOption" to sharedPref.getInt("RELOCK_TIME_OPTION", 0),
                "uninstallationProtected" to isDeviceAdminActive(context),
                "recoveryQuestionIndex" to sharedPref.getInt("RECOVERY_QUESTION_INDEX", -1),
                "keepLiveEnabled" to (getDefaultLauncherPackage(context) == context.packageName),
                "gesturesEnabled" to isGestureNavigation(context),
                "passwordType" to sharedPref.getString("PASSWORD_TYPE", "PATTERN").toString(),
                "theme" to sharedPref.getString("THEME_DESCRIPTION", "000000").toString(),
                "vibrationEnabled" to sharedPref.getBoolean("ENABLE_UNLOCK_VIBRATION", true),
                "hidePatternLines" to sharedPref.getBoolean("HIDE_PATTERN_LINES", false),
                "randomizePin" to sharedPref.getBoolean("RANDOMIZE_PIN", false),
                "intruderSelfieEnabled" to sharedPref.getBoolean("INTRUDER_SELFIE_ENABLED", false),
                "appLockDisabled" to sharedPref.getBoolean("APPLOCK_DISABLED", false),
                "secretAnswerDisabled" to sharedPref.getBoolean("SECRET_ANSWER_DISABLED", false),
                "lockingNewApps" to sharedPref.getBoolean("ASK_TO_LOCK_NEW_APP", false),
                "lockingUninstallerApp" to sharedPref.getBoolean("LOCK_UNINSTALLER_APP", true),
                "onboardingDate" to sharedPref.getLong("ONBOARDING_DATE", 0L),
                "language" to Locale.getDefault().language.ifEmpty { "Unknown" },
                "country" to getCountryCode(context),
                "notificationsEnabled" to canPostNotifications(context)
            )
        }

        fun hasCameraPermission(context: Context): Boolean {
            return ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.CAMERA
            ) == PackageManager.PERMISSION_GRANTED
        }

        fun hasWriteSettingsPermission(context: Context): Boolean {
            return Settings.System.canWrite(context)
        }

        /**
         * Checks the usage-stats app-op for this process's uid and package; only MODE_ALLOWED
         * counts, so MODE_DEFAULT is reported as false.
         */
        fun hasUsageStatsPermission(context: Context): Boolean {
            val appOpsManager =
                context.applicationContext.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
            return appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS,
                Process.myUid(),
                context.packageName
            ) == AppOpsManager.MODE_ALLOWED
        }

        /**
         * Requires enrolled biometrics, since only BIOMETRIC_SUCCESS counts. Any exception from
         * the library is logged and reported as not usable.
         */
        fun isBiometricUsable(context: Context): Boolean {
            Logs.logger.debug()
            return try {
                BiometricManager.from(context).canAuthenticate() == BiometricManager.BIOMETRIC_SUCCESS
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to check biometric usability.")
                false
            }
        }

        /**
         * Needs present hardware and at least one registered fingerprint. The manager is read
         * twice, and a null at either read yields false.
         */
        fun hasFingerprintUsable(): Boolean {
            Logs.logger.debug()
            val manager = FingerprintCancellation.manager
            if (manager != null && manager.isHardwarePresent()) {
                val registeredManager = FingerprintCancellation.manager
                if (registeredManager != null && registeredManager.hasFingerprintRegistered()) {
                    return true
                }
            }
            return false
        }

        /**
         * Uses the view's window token, so the view has to be attached to a window for the
         * keyboard to be hidden.
         */
        fun hideKeyboard(context: Context, view: View){
            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

        /**
         * Unlike isBiometricUsable, hardware that is ready but has nothing enrolled also counts
         * here. An error during the check returns false before any comparison.
         */
        fun isBiometricAvailable(context: Context): Boolean {
            Logs.logger.debug()
            val status = try {
                BiometricManager.from(context).canAuthenticate()
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to check biometric availability.")
                return false
            }
            return status == BiometricManager.BIOMETRIC_SUCCESS || status == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
        }

        /**
         * True when AdminReceiver is an active device admin; failure to get the service or to
         * check is logged and treated as inactive.
         */
        fun isDeviceAdminActive(context: Context): Boolean {
            return try {
                val devicePolicyManager =
                    context.applicationContext.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager
                devicePolicyManager.isAdminActive(ComponentName(context, AdminReceiver::class.java))
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to check device admin permission.")
                false
            }
        }

        /**
         * True when the user has exempted this package from battery optimization;
         * startServiceIfPermitted uses it to decide whether to warn.
         */
        fun isIgnoringBatteryOptimizations(context: Context): Boolean {
            val pwrm =
                context.applicationContext.getSystemService(Context.POWER_SERVICE) as PowerManager
            val name = context.packageName
            return pwrm.isIgnoringBatteryOptimizations(name)
        }

        /**
         * Flags 0 asks only whether the package resolves. NameNotFoundException means it is not
         * installed or not visible to this app, and other exceptions propagate.
         */
        fun isPackageInstalled(context: Context, packagename: String): Boolean {
            return try {
                context.packageManager.getPackageInfo(packagename, 0)
                true
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Reads the secure navigation_mode setting on Q and later, and only the value 2 counts. A
         * missing setting is logged, and earlier versions always return false.
         */
        fun isGestureNavigation(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    val navMode = Settings.Secure.getInt(context.contentResolver, "navigation_mode")
                    return navMode == 2
                } catch (e: Settings.SettingNotFoundException) {
                    Logs.logger.warn("Failed to get navigation mode. Exception: %s", e.toString())
                }
            }
            return false
        }

        /**
         * Before Android N there is no locked-user state to query, so the user is reported as
         * unlocked.
         */
        fun isUserUnlocked(context: Context): Boolean {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return context.getSystemService(UserManager::class.java).isUserUnlocked
            }
            return true
        }

        /**
         * Alternates characters starting with string_one, which must be as long as string_two or
         * exactly one longer, otherwise IllegalArgumentException. Example: "ace" and "bd" give
         * "abcde"; "ab" and "abc" throw because the difference is -1.
         */
        fun interleaveStrings(string_one: String, string_two: String): String {
            if ((string_one.length - string_two.length) !in 0..1)
                throw IllegalArgumentException("Invalid input received")

            val stringBuilder = StringBuilder(string_one.length + string_two.length)
            for (i in string_one.indices) {
                stringBuilder.append(string_one[i])

                // Guards the last step when string_one is the longer string and string_two has no
                // character at that index.
                if (string_two.length > i)
                    stringBuilder.append(string_two[i])
            }

            return stringBuilder.toString()
        }

        /**
         * The app-level notification switch is checked first; before Android 13 it alone decides.
         */
        fun canPostNotifications(context: Context): Boolean {
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                return false
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // Android 13+ also requires POST_NOTIFICATIONS
                return ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.POST_NOTIFICATIONS
                ) == PackageManager.PERMISSION_GRANTED
            }
            return true
        }

        /**
         * Encodes a millisecond value into the raw duration representation.
         */
        fun encodeMillisDuration(millis: Long): Long = (millis shl 1) + 1L

        /**
         * Linearly interpolates between two values.
         */
        fun lerpFloat(min: Float, max: Float, progress: Float): Float {
            // progress is not clamped: 0 gives min and 1 gives max. With 0 and 8, progress 0.25
            // gives 2 and 1.5 extrapolates to 12.
            return min * (1f - progress) + max * progress
        }

        /**
         * Finds the attribute by name in this package's resources and returns the resolved data,
         * following references because resolveRefs is true. Returns -1 when the context has no
         * theme or the name matches no attribute.
         */
        fun resolveThemeAttribute(
            context: Context,
            attrName: String
        ): Int {
            val theme = context.theme

            if (theme != null) {
                val resolved = TypedValue()
                val id = context.resources.getIdentifier(attrName, "attr", context.packageName)
                if (id != 0) {
                    theme.resolveAttribute(id, resolved, true)
                    return resolved.data
                }
            }
            return -1
        }

        /**
         * Produces a new BitmapDrawable scaled to width by height with filtering; the source
         * drawable is returned unchanged whenever scaling is not possible.
         */
        fun resizeDrawable(drawable: Drawable, width: Int, height: Int): Drawable {
            return try {
                val bitmap = when (drawable) {
                    is BitmapDrawable -> drawable.bitmap
                    else -> {
                        // Only adaptive icons, which exist from Android O, are rendered to a
                        // bitmap. Any other drawable type throws a marker exception that the catch
                        // below recognises by its message.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O ||
                            drawable !is AdaptiveIconDrawable) {
                            throw Exception("Unsupported drawable type")
                        }
                        // The bitmap takes the drawable's intrinsic size, and the bounds cover the
                        // whole canvas before drawing so the icon fills it.
                        Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888).also {
                            val canvas = Canvas(it)
                            drawable.setBounds(0, 0, canvas.width, canvas.height)
                            drawable.draw(canvas)
                        }
                    }
                }

                // A BitmapDrawable holding no bitmap reaches the catch through the !! check.
                val resizedBitmap = Bitmap.createScaledBitmap(bitmap!!, width, height, true)
                val resizedDrawable = BitmapDrawable(resizedBitmap)

                return resizedDrawable
            } catch (e: Exception) {
                val message = e.message
                // A failure carrying the marker message, or no message at all, is logged only as a
                // warning; anything else is logged as an error.
                if (message != null && !message.contains("Unsupported drawable type")) {
                    Logs.logger.error(e, "Failed to resize drawable.")
                } else {
                    Logs.logger.warn("Failed to resize drawable. Exception: %s", e.toString())
                }

                drawable
            }
        }

        /**
         * inSampleSize 4 keeps every fourth pixel in each direction, so a 2000 by 1000 source
         * yields 500 by 250 before any density scaling. The !! throws if the resource cannot be
         * decoded.
         */
        fun decodeSampledDrawable(context: Context, resId: Int): BitmapDrawable {
            val options = BitmapFactory.Options()
            options.inSampleSize = 4
            options.inJustDecodeBounds = false
            val bitmap = BitmapFactory.decodeResource(context.resources, resId, options)!!
            return BitmapDrawable(context.resources, bitmap)
        }

        /**
         * Moves the view 24 px right over 60 ms. REVERSE with three repeats plays four passes,
         * out, back, out, back, so the view ends where it started after about 240 ms; only the
         * drawing moves, not the layout position.
         */
        fun shakeView(view: View){
            val anim: Animation = TranslateAnimation(0f, 12f * 2, 0f, 0f)
            anim.duration = 60
            anim.repeatMode = Animation.REVERSE
            anim.repeatCount = 3
            view.startAnimation(anim)
        }

        /**
         * Checks permissions in order and starts AppLockService only when overlay and usage access
         * are granted. Only the first matching case of the when runs, so a missing overlay
         * permission hides any other warning.
         */
        fun startServiceIfPermitted(context: Context) {
            val serviceIntent = Intent(context, AppLockService::class.java)
            val sharedPref = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            // When true, this flag marks a device where the battery exemption cannot be granted,
            // and it suppresses that warning.
            val batteryPermissionUnavailable = sharedPref.getBoolean("BATTERY_PERMISSION_UNAVAILABLE", false)

            try {
                when {
                    !Settings.canDrawOverlays(context) -> {
                        Logs.logger.notice("Not starting service due to missing overlay permission.")
                        showMissingPermissionNotification(context, context.getString(R.string.missing_overlay_permission))
                        // Toasts are posted to the main looper so callers on worker threads can
                        // still show them.
                        Handler(Looper.getMainLooper()).post {
                            showLongToast(context, context.getString(R.string.missing_overlay_permission))
                        }
                        return
                    }

                    !hasUsageStatsPermission(context) -> {
                        Logs.logger.notice("Not starting service due to missing usage permission.")
                        showMissingPermissionNotification(context, context.getString(R.string.missing_usage_permission))
                        Handler(Looper.getMainLooper()).post {
                            showLongToast(context, context.getString(R.string.missing_usage_permission))
                        }
                        return
                    }

                    // This branch warns but does not return, so the service still starts without
                    // the battery exemption.
                    !isIgnoringBatteryOptimizations(context) && !batteryPermissionUnavailable -> {
                        Logs.logger.notice("Missing ignore battery optimization permission. Starting service")
                        showMissingPermissionNotification(context, context.getString(R.string.missing_battery_permission))
                        Handler(Looper.getMainLooper()).post {
                            showLongToast(context, context.getString(R.string.missing_battery_permission))
                        }
                    }
                }
            } catch (e: Exception) {
                // A failure while checking counts as a missing permission: neither the service nor
                // the periodic check is started.
                Logs.logger.error(e, "Failed to check permissions.")
                return
            }

            // From Android O startForegroundService is used, which obliges the service to call
            // startForeground soon after; the START_FOREGROUND_SERVICE extra travels with that
            // intent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serviceIntent.putExtra("START_FOREGROUND_SERVICE", true)
                context.startForegroundService(serviceIntent)
            } else {
                context.startService(serviceIntent)
            }

            // Fifteen minutes is the shortest interval WorkManager accepts for periodic work.
            val workRequest = PeriodicWorkRequestBuilder<ServiceCheckerWorker>(
                15, TimeUnit.MINUTES
            ).build()

            // A unique work name with UPDATE means repeated calls replace the existing schedule
            // instead of adding another worker.
            WorkManager.getInstance(context).enqueueUniquePeriodicWork(
                "ServiceCheckWorker",
                ExistingPeriodicWorkPolicy.UPDATE,
                workRequest
            )
        }

        /**
         * Sends a notification about a missing permission.
         */
        fun showMissingPermissionNotification(context: Context, text: String) {
            // On O and later the channel is created on every call; creating an existing channel
            // again is allowed and keeps the user's settings for it.
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    NotificationHelper.noOp()
                    NotificationHelper.createMissingPermissionsChannel().also {
                        val notificationManager = context.applicationContext.getSystemService(
                            Context.NOTIFICATION_SERVICE
                        ) as NotificationManager
                        notificationManager.createNotificationChannel(it)
                    }
                }

                // Request code 0 with FLAG_IMMUTABLE gives one shared pending intent that opens
                // MainActivity.
                val openAppPendingIntent = PendingIntent.getActivity(
                    context, 0,
                    Intent(context, MainActivity::class.java),
                    PendingIntent.FLAG_IMMUTABLE
                )

                // This channel id has to name the same channel NotificationHelper creates above,
                // or the notification does not appear on O and later.
                val missingPermissionNotification = NotificationCompat.Builder(
                    context,
                    "io.tellarel.applock.missing_permissions"
                ).apply {
                    setSmallIcon(R.mipmap.ic_launcher_round)
                    setContentTitle(context.getString(R.string.applock_not_working))
                    setContentText(text)
                    setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    setContentIntent(openAppPendingIntent)
                    setAutoCancel(true)
                }.build()

                // Id 309 is fixed, so a new warning replaces the previous one instead of stacking.
                // With notifications off the message is only logged.
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    val notificationManagerCompat = NotificationManagerCompat.from(context)
                    notificationManagerCompat.notify(309, missingPermissionNotification)
                } else {
                    Logs.logger.notice("Notification permission is not granted.")
                }
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to send missing permission notification.")
            }
        }

        /**
         * Parses an ISO-8601 duration (PnDTnHnMnS) into its raw encoded form.
         */
        fun parseIsoDuration(string_duration: String): Long {
            // Returns the packed form that longToDuration produces. Example: "PT1.5S" reads 1 with
            // unit S plus a fraction of 500,000,000 ns, and "-P1D" parses the day and negates at
            // the end.
            if (string_duration.length == 0) throw IllegalArgumentException("The string is empty")
            val firstChar = string_duration[0]
            val start: Int
            val negative: Boolean
            // A leading '+' or '-' applies to the whole duration, and only '-' sets negative. With
            // no sign, parsing starts at index 0.
            if (firstChar != '+') {
                start = if (firstChar != '-') 0 else 1
                negative = start == 1
            } else {
                negative = false
                start = 1
            }

            if (string_duration.length <= start) throw IllegalArgumentException("No components")
            // P must directly follow the optional sign, and something must follow the P, so "P"
            // and "-P" are rejected.
            if (string_duration[start] != 'P') throw IllegalArgumentException("")
            var index = start + 1
            if (index == string_duration.length) throw IllegalArgumentException("")

            var timeComponent = false
            var unit: DurationUnit? = null
            var totalMillis = 0L
            var totalNanos = 0L

            while (index < string_duration.length) {
                val componentChar = string_duration[index]

                // T switches to time components only once and must be followed by more text; a
                // second T, or a T at the end as in "P1DT", throws.
                if (componentChar == 'T') {
                    if (!timeComponent) {
                        index++
                        if (index != string_duration.length) {
                            timeComponent = true
                            continue
                        }
                    }
                    throw IllegalArgumentException("")
                }

                // DigitLimits.instance decides whether a component may carry its own sign and
                // where overflow begins; this method only applies those limits.
                val limits = DigitLimits.instance
                val pos0: Int
                val sign: Int
                if (limits.allowsSign) {
                    when (string_duration[index]) {
                        '+' -> {
                            pos0 = index + 1
                            sign = 1
                        }
                        '-' -> {
                            pos0 = index + 1
                            sign = -1
                        }
                        else -> {
                            pos0 = index
                            sign = 1
                        }
                    }
                } else {
                    pos0 = index
                    sign = 1
                }
                var pos = pos0

                // skip leading zeros
                while (pos < string_duration.length && string_duration[pos] == '0') pos++

                val signOffset = if (componentChar != '+' && componentChar != '-') 0 else 1
                // Digits are accumulated as value times 10 plus digit, written with shifts. Before
                // each step the limits check whether one more digit still fits, and if not the
                // component is flagged as overflowed.
                var componentValue = 0L
                var overflowed = false
                while (pos < string_duration.length) {
                    val code = string_duration[pos].code
                    if (code < 48 || code >= 58) break
                    val digit = code - 48
                    if (componentValue <= limits.maxBeforeLastDigit &&
                        (componentValue != limits.maxBeforeLastDigit || digit <= limits.maxLastDigit)) {
                        componentValue = (componentValue shl 3) + (componentValue shl 1) + digit
                        pos++
                    } else {
                        overflowed = true
                        break
                    }
                }
                // After an overflow the remaining digits are skipped and the value is replaced
                // with limits.overflowValue, so a huge count saturates instead of wrapping.
                if (overflowed) {
                    // skip remaining numerical digits
                    while (pos < string_duration.length) {
                        val char = string_duration[pos]
                        if ('0' > char || char >= ':') break
                        pos++
                    }
                }
                // Rejects a component with no digits, where pos never moved past the sign, and a
                // number with no unit letter after it, as in "PT5".
                if (pos == string_duration.length || pos == index + signOffset) throw IllegalArgumentException("")
                if (overflowed) componentValue = limits.overflowValue

                // A fraction is read as up to 6 digits of micro-units, then up to 9 further
                // digits, each group padded with zeros to full width; later digits are skipped.
                // Example: ".5" gives micros 500000 and nanos 0; ".0000015" gives micros 1 and
                // nanos 500000000.
                if (string_duration[pos] == '.') {
                    val fractionStart = pos + 1
                    pos += 7
                    val microsEnd = Math.min(pos, string_duration.length)
                    var microsPos = fractionStart
                    var micros = 0
                    while (microsPos < microsEnd) {
                        val code = string_duration[microsPos].code
                        if (48 > code || code >= 58) break
                        micros = (code - 48) + ((micros shl 3) + (micros shl 1))
                        microsPos++
                    }
                    repeat(6 - (microsPos - fractionStart)) {
                        micros = (micros shl 1) + (micros shl 3)
                    }

                    val nanosEnd = Math.min(microsPos + 9, string_duration.length)
                    pos = microsPos
                    var nanos = 0
                    while (pos < nanosEnd) {
                        val code = string_duration[pos].code
                        if (48 > code || code >= 58) break
                        nanos = (code - 48) + ((nanos shl 3) + (nanos shl 1))
                        pos++
                    }
                    repeat(9 - (pos - microsPos)) {
                        nanos = (nanos shl 1) + (nanos shl 3)
                    }

                    // skip to S
                    while (pos < string_duration.length) {
                        val char = string_duration[pos]
                        if ('0' > char || char >= ':') break
                        pos++
                    }
                    // The fraction needs at least one digit and must be followed directly by S, so
                    // "PT1.S" and "PT1.5M" throw.
                    if (pos == fractionStart || pos == string_duration.length || string_duration[pos] != 'S') {
                        throw IllegalArgumentException("")
                    }

                    val signLong = sign.toLong()
                    val fractionUnit = DurationUnit.SECONDS
                    val fractionValue = (micros.toLong() * 1000000000 + nanos).toDouble()
                    // fractionValue counts 1e-15 s steps, the six micro digits times 1e9 plus the
                    // nine further digits. The fixed SECONDS unit selects 1e-06, which turns this
                    // into nanoseconds: ".5" gives 5e14 times 1e-06, so 500,000,000 ns.
                    val factor = when (fractionUnit.ordinal) {
                        0 -> 1e-15
                        1 -> 1e-12
                        2 -> 1e-09
                        3 -> 1e-06
                        4 -> 6e-05
                        5 -> 0.0036
                        6 -> 0.0864
                        else -> throw IllegalStateException("Unknown unit: $fractionUnit")
                    }
                    val scaled = fractionValue * factor
                    if (scaled.isNaN()) throw IllegalArgumentException("Cannot round NaN value.")
                    // The fraction takes the component's own sign; the whole-duration sign is
                    // applied only at the end.
                    totalNanos = Math.round(scaled) * signLong
                }

                val durationUnit = when (string_duration[pos]) {
                    'D' -> DurationUnit.DAYS
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> null
                } ?: throw IllegalArgumentException("Unknown duration unit short name: " + string_duration[pos])

                val lastUnit = unit
                // Units must strictly descend, D then H then M then S, so "PT1M1H" and a repeated
                // "PT1H1H" both throw.
                if (lastUnit != null && lastUnit <= durationUnit) {
                    throw IllegalArgumentException("Unexpected order of duration components")
                }

                // D is only allowed before T, and H, M and S only after it, so "P1H" and "PT1D"
                // throw. The day value is assigned instead of added because D, when present,
                // always comes first.
                if (durationUnit == DurationUnit.DAYS) {
                    if (timeComponent) throw IllegalArgumentException("")
                    totalMillis = UnitConversions.toMillis(componentValue, durationUnit) * sign
                } else {
                    if (!timeComponent) throw IllegalArgumentException("")
                    totalMillis = addDurationsSaturating(
                        totalMillis,
                        UnitConversions.toMillis(componentValue, durationUnit) * sign
                    )
                    // addDurationsSaturating returns this value only when saturated values of
                    // opposite sign meet, which have no defined sum.
                    if (totalMillis == 9223372036854759646L) {
                        throw IllegalArgumentException("")
                    }
                }

                index = pos + 1
                unit = durationUnit
            }

            // Milliseconds and the fraction's nanoseconds are packed separately and then joined by
            // DurationValues.plus.
            val result = DurationValues.plus(
                longToDuration(totalMillis, DurationUnit.MILLISECONDS),
                longToDuration(totalNanos, DurationUnit.NANOSECONDS)
            )
            if (negative) {
                if (result == DurationValues.negationFixedPoint) return result
                // Negation flips the value bits and keeps the low unit bit: 3001, which is 1500 ms
                // in the millisecond form, becomes -2999, still with low bit 1, and its value bits
                // give -1500.
                return (-(result shr 1) shl 1) + (result.toInt() and 1)
            }
            return result
        }

        /**
         * For units up to seconds any Int fits in the nanosecond range, so it goes straight to the
         * nanosecond form; larger units go through longToDuration's range check.
         */
        fun intToDuration(value: Int, unit: DurationUnit): Long {
            if (unit <= DurationUnit.SECONDS) {
                return UnitConversions.convert(value.toLong(), unit, DurationUnit.NANOSECONDS) shl 1
            }
            return longToDuration(value.toLong(), unit)
        }

        /**
         * Values whose nanosecond count lies within ±4611686018426999999 are stored as that count
         * shifted left with low bit 0, so a count of 1000 becomes 2000. Larger magnitudes fall
         * back to milliseconds through encodeMillisDuration, whose low bit 1 marks that unit, so
         * 1500 ms becomes 3001.
         */
        fun longToDuration(value: Long, unit: DurationUnit): Long {
            val maxInUnit = UnitConversions.convert(4611686018426999999L, DurationUnit.NANOSECONDS, unit)
            if (-maxInUnit <= value && value <= maxInUnit) {
                return UnitConversions.convert(value, unit, DurationUnit.NANOSECONDS) shl 1
            }
            val millisUnit = DurationUnit.MILLISECONDS
            // For milliseconds and coarser units the magnitude is converted on its own and the
            // sign reapplied. Long.MIN_VALUE is first clamped to -Long.MAX_VALUE because its
            // absolute value does not fit in a Long.
            if (unit >= millisUnit) {
                val sign = java.lang.Long.signum(value).toLong()
                return encodeMillisDuration(
                    UnitConversions.toMillis(
                        Math.abs(if (value < -9223372036854775807L) -9223372036854775807L else value),
                        unit
                    ) * sign
                )
            }
            // Out-of-range nanoseconds and microseconds are converted to milliseconds with
            // TimeUnit, then clamped to ±4611686018427387903, the saturated value that
            // addDurationsSaturating recognises.
            return encodeMillisDuration(
                millisUnit.toTimeUnit().convert(value, unit.toTimeUnit())
                    .coerceIn(-4611686018427387903L, 4611686018427387903L)
            )
        }

        /**
         * Each call builds its own IO scope and returns at once, so the caller never waits for or
         * sees the logging result. params may be null for events without parameters.
         */
        fun sendAnalyticsEvent(eventName: String, params: Bundle?) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                Firebase.analytics.logEvent(eventName, params)
            }
        }

        /**
         * Logs a screen_view event, with the screen's name as both screen_name and screen_class.
         */
        fun logScreenView(screenName: String) {
            sendAnalyticsEvent("screen_view", Bundle().apply {
                putString("screen_name", screenName)
                putString("screen_class", screenName)
            })
        }

        /**
         * The record's timestamp is taken at call time, before the background job runs.
         * packageName is stored as given, and captureIntruderSelfie passes the app's label here.
         */
        fun saveIntruderRecord(context: Context, packageName: String, filePath: String) {
            val intruderRecord = IntruderRecord(System.currentTimeMillis(), packageName, filePath)
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                SaveIntruderRecordJob.run(context, intruderRecord)
            }
        }

        /**
         * Fire-and-forget on a fresh IO scope; the coroutine can outlive the caller, so the
         * context passed in stays referenced until it finishes.
         */
        fun refreshInBackground(appContext: Context) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                BackgroundRefresh.run(appContext)
            }
        }

        fun showLongToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }

        fun showShortToast(context: Context, text: String) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }

        /**
         * Thanks the user for a submitted rating, then uploads the review if one is pending.
         */
        fun showFeedbackThanks(context: Context) {
            showShortToast(context, context.getString(R.string.feedback_thanks))
            submitPendingReview(context)
        }

        /**
         * When condition is false, throws ArithmeticException naming the operation and both
         * operands, for example "overflow: add(9223372036854775807, 1)".
         */
        fun checkOverflow(condition: Boolean, operation: String, param1: Long, param2: Long) {
            if (!condition) {
                throw ArithmeticException("overflow: $operation($param1, $param2)")
            }
        }

        /**
         * Opens the system home-app picker. The intent carries no FLAG_ACTIVITY_NEW_TASK, so the
         * context must be one that can start activities without it.
         */
        fun requestDefaultLauncher(context: Context) {
            Logs.logger.info("Requesting default launcher permission.")
            context.startActivity(Intent(Settings.ACTION_HOME_SETTINGS))
        }

        /**
         * Opens this app's details page in system settings, where permissions can be granted; it
         * has the same context requirement as requestDefaultLauncher.
         */
        fun openPermissionSettings(context: Context) {
            Logs.logger.info("Opening app permission settings.")
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.fromParts("package", context.packageName, null)
            context.startActivity(intent)
        }

        /**
         * Sends the user to the home launcher.
         */
        suspend fun returnToHomeLauncher(context: Context): Boolean {
            // FLAG_ACTIVITY_NEW_TASK lets the home intent start from a service or another
            // non-activity context. The start runs on the IO dispatcher, and any failure returns
            // false, with the resolved default launcher written to the log.
            try {
                Intent(Intent.ACTION_MAIN).apply {
                    addCategory(Intent.CATEGORY_HOME)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }.also {
                    withContext(Dispatchers.IO) {
                        context.startActivity(it)
                    }
                }
                return true
            } catch (e: SecurityException) {
                val defaultHomePackage = getDefaultLauncherPackage(context)
                Logs.logger.error(e, "Failed to go to home launcher. Default launcher: %s", defaultHomePackage)
                return false
            } catch (e: Exception) {
                val defaultHomePackage = getDefaultLauncherPackage(context)
                Logs.logger.error(e, "Failed to go to home launcher. Default launcher: %s", defaultHomePackage)
                return false
            }
        }

        /**
         * Failures are logged and swallowed, so the caller cannot tell whether the subscription
         * took effect.
         */
        suspend fun subscribeToTopic(topic: String) {
            try {
                FirebaseMessaging.getInstance().subscribeToTopic(topic).await()
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to subscribe to topic: $topic")
            }
        }

        /**
         * Behaves like subscribeToTopic: errors are logged and not passed on.
         */
        suspend fun unsubscribeFromTopic(topic: String) {
            try {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(topic).await()
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to unsubscribe from topic: $topic")
            }
        }

        /**
         * Throttles Remote Config setup to once per 12 hours unless force is true. The time is
         * saved before fetching, so a failed fetch still starts a new wait.
         */
        fun startRemoteConfigWithLimit(context: Context, force: Boolean) {
            val sharedPrefs = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            val nowMillis = System.currentTimeMillis()

            val lastInitMillis = sharedPrefs.getLong("LAST_REMOTE_CONFIG_INIT_MILLIS", 0L)
            // The first run sees a huge difference because the stored default is 0, and a clock
            // moved back gives a negative one; both proceed. Example: a last setup 5 hours ago
            // gives 18,000,000 ms, under the limit, so an unforced call returns.
            val millisSinceInit = nowMillis - lastInitMillis

            // Skip unless forced or the last initialization is at least 12 hours old
            if (!force && millisSinceInit > 0L && millisSinceInit < TimeUnit.HOURS.toMillis(12)) {
                return
            }

            sharedPrefs.edit { putLong("LAST_REMOTE_CONFIG_INIT_MILLIS", nowMillis) }

            // The defaults task is not awaited before the fetch starts, and its completion
            // listener does nothing.
            FirebaseRemoteConfig.getInstance()
                .setDefaultsAsync(R.xml.remote_config_defaults)
                .addOnCompleteListener { }

            FirebaseRemoteConfig.getInstance().fetchAndActivate().addOnCompleteListener {
                when (it.isSuccessful) {
                    true -> Logs.logger.info("RemoteConfig: fetch succeeded")
                    false -> Logs.logger.info("RemoteConfig: fetch failed")
                }
            }
        }

        fun vibrateView(view: View, hapticFeedbackConstant: Int) {
            // vibrates a view using the Haptic Feedback
            try {
                // FLAG_IGNORE_GLOBAL_SETTING asks for feedback even when the system haptic setting
                // is off.
                view.performHapticFeedback(
                    hapticFeedbackConstant,
                    HapticFeedbackConstants.FLAG_IGNORE_GLOBAL_SETTING
                )
            } catch (e: Exception) {
                Logs.logger.warn("Exception while trying to vibrate: %s", e.toString())
            }
        }

        fun vibrateDevice(context: Context) {
            // A short one-shot vibration, for taps that have no view to give haptic feedback.
            try {
                // From Android S vibrators are obtained through VibratorManager; older versions
                // use VIBRATOR_SERVICE directly.
                val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                    (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager).defaultVibrator
                } else {
                    context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                }
                // Both branches vibrate for 30 ms; before O there is no VibrationEffect, so the
                // duration-only call is used.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    vibrator.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(30)
                }
            } catch (e: Exception) {
                Logs.logger.warn("Exception while trying to vibrate: %s", e.toString())
            }
        }

        /**
         * Resolves which activity handles the home intent and returns its package. "android" is
         * returned when nothing resolves or the lookup throws.
         */
        fun getDefaultLauncherPackage(context: Context): String = try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.addCategory(Intent.CATEGORY_HOME)
            context.packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY)?.activityInfo?.packageName ?: "android"
        } catch (e: Exception) {
            Logs.logger.error(e, "Failed to get default launcher package.")
            "android"
        }

        /**
         * Prefers the SIM's country, then the network's, uppercased with Locale.US so the result
         * does not depend on the device locale. Returns "Unknown" when both are null or empty.
         */
        fun getCountryCode(context: Context): String {
            val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            val simCountry = tm.simCountryIso
            if (simCountry != null && simCountry.length > 0) return simCountry.uppercase(Locale.US)
            val networkCountry = tm.networkCountryIso
            if (networkCountry != null && networkCountry.length > 0) return networkCountry.uppercase(Locale.US)
            return "Unknown"
        }

        /**
         * getAndSet(null) takes the signal and clears the shared slot in one atomic step, so
         * concurrent calls cancel it at most once. A NullPointerException from cancel is ignored.
         */
        fun cancelFingerprintAuth() {
            Logs.logger.debug()
            val signal = FingerprintCancellation.cancellationSignal.getAndSet(null)
            if (signal != null) {
                try {
                    signal.cancel()
                } catch (_: NullPointerException) {
                }
            }
        }

        /**
         * The view is made focusable first because requestFocus does nothing on a view that cannot
         * take focus. Showing the keyboard is posted so it runs after the view has taken focus.
         */
        fun requestFocusView(context: Context, view: View){
            view.isFocusable = true
            view.isFocusableInTouchMode = true
            view.requestFocus()

            view.post {
                val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        /**
         * Posts the intruder alert that an earlier capture left pending, then reminds the user
         * when intruder selfies are on without camera permission.
         */
        fun showPendingIntruderNotice(context: ContextWrapper) {
            val sharedPref = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            if (sharedPref.getBoolean("PENDING_INTRUDER_NOTIFICATION", false)) {
                var notified = false
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationHelper.noOp()
                        NotificationHelper.createIntruderReviewChannel().also {
                            val notificationManager = context.applicationContext.getSystemService(
                                Context.NOTIFICATION_SERVICE
                            ) as NotificationManager
                            notificationManager.createNotificationChannel(it)
                        }
                    }

                    val openAppPendingIntent = PendingIntent.getActivity(
                        context, 0,
                        Intent(context, MainActivity::class.java),
                        PendingIntent.FLAG_IMMUTABLE
                    )

                    val intruderNotification = NotificationCompat.Builder(
                        context,
                        "io.tellarel.applock.intruder_review"
                    ).apply {
                        setSmallIcon(R.mipmap.ic_launcher_round)
                        setContentTitle(context.getString(R.string.intruder_alert_notification_title))
                        setContentText(context.getString(R.string.intruder_alert_notification_description))
                        setPriority(NotificationCompat.PRIORITY_DEFAULT)
                        setContentIntent(openAppPendingIntent)
                        setAutoCancel(true)
                    }.build()

                    // Id 310 is fixed, so a new alert replaces any earlier intruder alert.
                    if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                        NotificationManagerCompat.from(context).notify(310, intruderNotification)
                        notified = true
                    } else {
                        Logs.logger.notice("Notification permission is not granted.")
                    }
                } catch (e: Exception) {
                    Logs.logger.error(e, "Failed to send missing permission notification.")
                }

                // The pending flag is cleared only after a successful post. Otherwise a toast
                // appears and the flag stays set, so the next call tries again.
                if (notified) {
                    sharedPref.edit {
                        putBoolean("PENDING_INTRUDER_NOTIFICATION", false)
                    }
                } else {
                    context.getString(R.string.notifications_disabled).let {
                        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                    }
                }
            }

            // This reminder runs on every call, whether or not an alert was pending.
            if (sharedPref.getBoolean("INTRUDER_SELFIE_ENABLED", false)) {
                if (!hasCameraPermission(context)) {
                    context.getString(R.string.missing_camera_permission).let {
                        Toast.makeText(context, it, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }

        /**
         * Returns the larger of width and height in dp, each truncated, so portrait and landscape
         * give the same number. Example: 1080 by 2400 px at density 2.625 gives 411 and 914, so
         * 914.
         */
        fun getFoldedScreenHeight(context: Context): Int{
            val displayMetrics = context.resources.displayMetrics
            val width = displayMetrics.widthPixels.toFloat()
            val density = displayMetrics.density
            val width_dp = width / density
            val height_dp = displayMetrics.heightPixels.toFloat() / density
            return height_dp.toInt().coerceAtLeast(width_dp.toInt())
        }

        /**
         * Photographs with CameraController into a timestamped file and saves a record on every
         * path, even when no photo is written. A five-second timeout on the main looper releases
         * the camera and saves the record if the capture callback never arrives.
         */
        fun captureIntruderSelfie(context: Context, packageName: String) {
            Logs.logger.info("Taking intruder selfie for package: %s", packageName)

            // The millisecond timestamp keeps file names distinct between captures in filesDir.
            val targetFilePath = "${context.filesDir}/intruder_${System.currentTimeMillis()}.jpg"
            // get app name
            val appName: String = try {
                // The label, not the package name, is what the record stores; a package that
                // cannot be found is stored as "Unknown App".
                val packageManager = context.packageManager
                packageManager.getApplicationLabel(
                    packageManager.getApplicationInfo(packageName, 0)
                ).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                Logs.logger.error(e, "Failed to get app name for package: %s.", packageName)
                "Unknown App"
            }

            // capture selfie
            val camera: CameraController
            val timeoutHandler: Handler
            val timeoutCallback: Runnable
            // If the camera or handler cannot be set up, the record is saved at once without a
            // photo.
            try {
                camera = CameraController(context.applicationContext)
                timeoutHandler = Handler(Looper.getMainLooper())
                timeoutCallback = Runnable {
                    camera.release()
                    saveIntruderRecord(context, appName, targetFilePath)
                }
            } catch (e: Exception) {
                Logs.logger.error(e, "Failed to capture intruder selfie.")
                saveIntruderRecord(context, appName, targetFilePath)
                return
            }

            try {
                sendAnalyticsEvent("intruder_detected", null)
                timeoutHandler.postDelayed(timeoutCallback, 5000)

                // When the capture callback fires, the timeout is removed first so its callback
                // does not save the record as well, then the camera is released.
                camera.capture(File(targetFilePath)) {
                    timeoutHandler.removeCallbacks(timeoutCallback)
                    camera.release()
                    saveIntruderRecord(context, appName, targetFilePath)
                }
            } catch (e: Exception) {
                // On a failure starting the capture, the timeout is removed and the record saved
                // immediately instead of after five seconds.
                try {
                    timeoutHandler.removeCallbacks(timeoutCallback)
                    Logs.logger.error(e, "Failed to capture intruder selfie.")
                    saveIntruderRecord(context, appName, targetFilePath)
                    camera.release()
                } catch (e: Exception) {
                    Logs.logger.error(e, "Failed to capture intruder selfie.")
                    saveIntruderRecord(context, appName, targetFilePath)
                }
            }
        }

        /**
         * Submits a pending review to Firebase.
         * This function checks if there is a pending review stored in shared preferences
         * and submits it to Firebase if it exists along with the user's ID and device information.
         *
         * @param context The context to access application resources and preferences.
         */
        fun submitPendingReview(context: Context) {
            val sharedPref = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            if(!sharedPref.getBoolean("PENDING_REVIEW", false)) {
                return // there is no pending review
            }

            val review = sharedPref.getString("REVIEW", "")
            val rating = sharedPref.getInt("RATING", 0)

            // A pending flag without review text stays set, so the review goes out once text is
            // stored; a rating alone is never uploaded.
            if (review.isNullOrEmpty()) {
                return // don't store incomplete reviews
            }

            val authUser = FirebaseAuth.getInstance().currentUser
            // uid is included only while someone is signed in with Firebase Auth; otherwise the
            // key is left out.
            val uid = authUser?.uid

            val data = LinkedHashMap<String, Any>().also {
                it["review"] = review
                it["rating"] = rating
                if (uid != null) {
                    it["uid"] = uid
                }
                it["device"] = getDeviceInfo()
                it["version"] = "2.1.2"
                it["epochs"] = System.currentTimeMillis()
            }

            val sharedPrefs = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            // The flag is cleared before the upload so later calls during the upload do not submit
            // the same review again; the failure listener sets it back for a retry.
            sharedPrefs.edit().apply {
                putBoolean("PENDING_REVIEW", false)
                apply()
            }

            FirebaseFirestore.getInstance()
                .collection("reviews")
                .add(data)
                .addOnSuccessListener {
                    Logs.logger.info("Review submitted to Firebase")
                }
                .addOnFailureListener {
                    sharedPrefs.edit { putBoolean("PENDING_REVIEW", true) }
                }
        }

        /**
         * Decides whether to show the rating prompt. It stops for good after three rating attempts
         * by a user who has rated, or after four choices of later; this method only reads those
         * two counters.
         */
        fun maybeRequestRating(context: Context) {
            val sharedPref = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)

            if (sharedPref.getBoolean("RATED_APP", false)) {
                // in case there is a pending review, submit it
                submitPendingReview(context)

                if (sharedPref.getLong("RATING_ATTEMPTS", 0L) >= 3L) {
                    return
                }
            }

            val laterRatingAttempts = sharedPref.getLong("RATING_LATER_ATTEMPTS", 0L)

            if (laterRatingAttempts >= 4L) {
                return
            }

            // The default of -20 delays the first prompt. Calls 1 to 20 only count upward, and
            // call 21 reads 0, whose distance from now is huge, so it may prompt.
            val lastWindowEpochsRaw = sharedPref.getLong("LAST_RATING_WINDOW_EPOCHS", -20L)
            val nowEpochs = System.currentTimeMillis()
            val deltaEpochs = nowEpochs - lastWindowEpochsRaw

            // a negative value counts launches up towards zero before any prompt
            if (lastWindowEpochsRaw < 0) {
                sharedPref.edit().apply {
                    putLong("LAST_RATING_WINDOW_EPOCHS", lastWindowEpochsRaw.inc())
                    apply()
                }
                return
            }

            // After a prompt this key holds its time, and the next prompt waits until the
            // difference exceeds 216000000 ms; a prompt 70 hours ago gives 252,000,000 ms and
            // qualifies.
            if (deltaEpochs > 216000000L) {

                val connMan = context.applicationContext.getSystemService(
                    Context.CONNECTIVITY_SERVICE
                ) as ConnectivityManager

                // With no active network or no capabilities the call ends without updating
                // anything, so the next call checks again.
                val network = connMan.activeNetwork ?: return
                val networkCapabilities = connMan.getNetworkCapabilities(network) ?: return

                // Only the transport type is checked, not whether the network actually reaches the
                // internet.
                if (
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    // internet connectivity is available
                    try {
                        // The window time is saved only if show returns without throwing; a
                        // failure keeps the old time so the prompt can come again.
                        RatingPromptController(context).show()

                        sharedPref.edit().apply {
                            putLong("LAST_RATING_WINDOW_EPOCHS", nowEpochs)
                            apply()
                        }
                    } catch (e: Exception) {
                        Logs.logger.error(e, "Failed to show rating window.")
                    }
                }
            }
        }

        /**
         * Updates the in-memory unlock tracker, then writes the same time and package to
         * preferences; applicationContext must be AppLockApplication or the cast throws. A
         * settings unlock also stores a second clock read, which can be a few milliseconds later
         * than now.
         */
        fun recordSuccessfulUnlock(context: Context, packageName: String, settingsUnlock: Boolean) {
            val sharedPref = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            val unlockTracker = (context.applicationContext as AppLockApplication).unlockTracker
            val now = System.currentTimeMillis()
            unlockTracker.globalUnlockTime = now
            unlockTracker.perAppUnlockTimes[packageName] = now
            sharedPref.edit().apply {
                putLong("LAST_SUCCESSFUL_UNLOCK_TIME_EPOCHS", unlockTracker.globalUnlockTime)
            }.apply()
            sharedPref.edit().apply {
                putString("LAST_SUCCESSFUL_UNLOCK_PACKAGE", packageName)
            }.apply()
            if (settingsUnlock) {
                sharedPref.edit().apply {
                    putLong("LAST_SETTINGS_UNLOCK_TIME_EPOCHS", System.currentTimeMillis())
                }.apply()
            }
        }

        /**
         * Asks about the fixed package id written here. From Android R it returns the initiating
         * installer of the install source, and earlier versions use getInstallerPackageName. Null
         * gives "Unknown" and any exception gives "Error".
         */
        fun getInstallerPackage(packageManager: PackageManager): String = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                val installSourceInfo = packageManager.getInstallSourceInfo("io.tellarel.applock")
                installSourceInfo.initiatingPackageName ?: "Unknown"
            } else {
                packageManager.getInstallerPackageName("io.tellarel.applock") ?: "Unknown"
            }
        } catch (e: Exception) {
            Logs.logger.error(e, "Failed to get installer package name.")
            "Error"
        }

        /**
         * Visits root and every descendant and calls onRelease on each registered listener. A view
         * without a holder gets an empty one attached, so every visited view ends up tagged.
         */
        fun releasePoolingContainer(root: View) {
            for (view in root.allViews) {
                var holder = view.getTag(R.id.pooling_container_listener_holder_tag) as ListenerHolder?
                if (holder == null) {
                    holder = ListenerHolder()
                    view.setTag(R.id.pooling_container_listener_holder_tag, holder)
                }
                val listeners = holder.listeners
                // Iterating from the last index down lets a listener remove itself during
                // onRelease without shifting entries still to be visited.
                for (i in listeners.lastIndex downTo 0) {
                    listeners[i].onRelease()
                }
            }
        }

        /**
         * Gets the unlock prompt based on the password type and fingerprint status.
         *
         * @param context The context to access string resources.
         * @param password The current password type.
         * @param isFingerprintEnabled A boolean indicating whether fingerprint is enabled.
         * @return The appropriate unlock prompt message.
         */
        fun getUnlockPrompt(context: Context, password: String, isFingerprintEnabled: Boolean): String {
            // Any type other than PATTERN or PASSWORD, an unknown string included, is treated as a
            // PIN; getWrongCredentialMessage and getCorrectCredentialHint follow the same rule.
            return if (isFingerprintEnabled) {
                when (password) {
                    "PATTERN" -> context.getString(R.string.draw_your_pattern_or_fingerprint)
                    "PASSWORD" -> context.getString(R.string.enter_your_password_or_fingerprint)
                    else -> context.getString(R.string.enter_your_pin_or_fingerprint)
                }
            } else {
                when (password) {
                    "PATTERN" -> context.getString(R.string.draw_your_pattern)
                    "PASSWORD" -> context.getString(R.string.enter_your_password)
                    else -> context.getString(R.string.enter_your_pin)
                }
            }
        }

        /**
         * Gets the wrong credential error message based on the password type.
         *
         * @param context The context to access string resources.
         * @param password The current password type.
         * @return The appropriate wrong credential error message.
         */
        fun getWrongCredentialMessage(context: Context, password: String): String {
            return when (password) {
                "PATTERN" -> context.getString(R.string.wrong_pattern)
                "PASSWORD" -> context.getString(R.string.wrong_password)
                else -> context.getString(R.string.wrong_pin)
            }
        }

        /**
         * Gets the success credential hint based on the password type.
         *
         * @param context The context to access string resources.
         * @param password The current password type.
         * @return The appropriate success credential hint.
         */
        fun getCorrectCredentialHint(context: Context, password: String): String {
            return when (password) {
                "PATTERN" -> context.getString(R.string.right_pattern)
                "PASSWORD" -> context.getString(R.string.right_password)
                else -> context.getString(R.string.right_pin)
            }
        }

        /**
         * Maps a fingerprint authentication failure reason to a user-friendly error message.
         *
         * @param context The context used to get string resources.
         * @param reason The failure reason.
         * @param errorMessage The original error message, used for fallback.
         * @return A user-friendly error message string.
         */
        fun getFingerprintErrorMessage(context: Context, reason: Int, errorMessage: CharSequence?): String {
            // Reasons without a mapped message, including ordinals 0 and 2, fall back to
            // errorMessage. A null errorMessage becomes the text "null".
            return when (FailureReasons.ordinalOf(reason)) {
                1 -> {
                    context.getString(R.string.fingerprint_hardware_unavailable)
                }
                3 -> {
                    context.getString(R.string.sensor_error)
                }
                4 -> {
                    context.getString(R.string.too_many_failed_fingerprint_attempts)
                }
                5 -> {
                    context.getString(R.string.authentication_timeout)
                }
                6 -> {
                    context.getString(R.string.authentication_failed_please_try_again)
                }
                else -> {
                    errorMessage.toString()
                }
            }
        }

        /**
         * Copies each record's type and timestamp into its own Bundle, keeping their order; an
         * empty list gives an empty result.
         */
        fun toEventBundles(records: ArrayList<UsageEventRecord>): ArrayList<Bundle> {
            val bundles = ArrayList<Bundle>()
            for (record in records) {
                val bundle = Bundle().apply {
                    putInt("event_type", record.type)
                    putLong("event_timestamp", record.timestamp)
                }
                bundles.add(bundle)
            }
            return bundles
        }

        /**
         * The list is immutable and fixed at one element, which may be null.
         */
        fun singletonListOf(item: Any?): kotlin.collections.List<Any?> = Collections.singletonList(item)

        /**
         * Adds millisecond components where ±4611686018427387903 stand for saturated values. Two
         * finite values are summed and clamped into that range, a saturated operand wins over a
         * finite one, and two saturated values of the same sign keep that value.
         */
        fun addDurationsSaturating(l: Long, r: Long): Long {
            if (l != 4611686018427387903L && l != -4611686018427387903L) {
                if (r != 4611686018427387903L && r != -4611686018427387903L) {
                    // Both operands are below 2^62 in magnitude, so the sum cannot overflow a Long
                    // before clamping: 4611686018427387000 plus 1000 is clamped to
                    // 4611686018427387903.
                    return (l + r).coerceIn(-4611686018427387903L, 4611686018427387903L)
                }
                return r
            }
            if (-4611686018427387903L < r && r < 4611686018427387903L) {
                return l
            }
            // The sign bit of r xor l is clear only when both have the same sign.
            if ((r xor l) >= 0L) {
                return l
            }
            // Opposite saturated values have no sum; parseIsoDuration checks for this sentinel and
            // rejects the input.
            return 9223372036854759646L
        }

        /**
         * Fire-and-forget: the IO coroutine is tied to no lifecycle, and its result is not
         * returned.
         */
        fun fetchIntruderSelfie(selfieName: String) {
            val coroutineScope = CoroutineScope(Dispatchers.IO)
            coroutineScope.launch {
                IntruderSelfies.fetch(selfieName)
            }
        }

        /**
         * Gets device information such as manufacturer, model, and Android version.
         *
         * @return A map containing device information.
         */
        fun getDeviceInfo(): Map<String, Any> {
            // submitPendingReview uploads this map as the review's device field.
            return mapOf(
                "MANUFACTURER" to Build.MANUFACTURER,
                "MODEL" to Build.MODEL,
                "VERSION.RELEASE" to Build.VERSION.RELEASE,
                "VERSION.SDK.NUMBER" to Build.VERSION.SDK_INT
            )
        }

        /**
         * A null stream is ignored. RuntimeException is rethrown, while checked exceptions such as
         * IOException from close are dropped.
         */
        fun closeQuietly(stream: Closeable?) {
            try {
                stream?.close()
            } catch (ignored: RuntimeException) {
                throw ignored
            } catch (ignored: Exception) {
            }
        }

        /**
         * ErrnoException from closing is logged under its tag and not thrown.
         */
        fun closeFileDescriptor(descriptor: FileDescriptor) {
            try {
                Os.close(descriptor)
            } catch (e: ErrnoException) {
                Log.e("ExifInterfaceUtils", "Error closing fd.", e)
            }
        }

        /**
         * Copies in 8192-byte chunks until read returns -1. Neither stream is closed or flushed
         * here, and an IOException from either side propagates.
         */
        @Throws(IOException::class)
        fun copyStream(input: InputStream, output: OutputStream) {
            val buffer = ByteArray(8192)
            while (true) {
                val read = input.read(buffer)
                if (read == -1) {
                    return
                }
                output.write(buffer, 0, read)
            }
        }

        /**
         * Copies exactly count bytes, and each read must return the full chunk requested or
         * IOException is thrown. Example: count 10000 reads 8192 then 1808. A zero or negative
         * count copies nothing.
         */
        @Throws(IOException::class)
        fun copyBytes(input: OrderedInputStream, output: OrderedOutputStream, count: Int) {
            var remaining = count
            val buffer = ByteArray(8192)
            while (remaining > 0) {
                val toRead = Math.min(remaining, 8192)
                val read = input.read(buffer, 0, toRead)
                if (read != toRead) {
                    throw IOException("Failed to copy the given amount of bytes from the inputstream to the output stream.")
                }
                remaining -= read
                output.write(buffer, 0, read)
            }
        }

        /**
         * An IntArray is widened into a new LongArray, while a LongArray is returned as the same
         * instance, so writes to the result reach the original. null and any other type give null.
         */
        fun Serializable?.toLongArray(): LongArray? = when (this) {
            is IntArray -> LongArray(size) { index ->
                this[index].toLong()
            }
            is LongArray -> this
            else -> null
        }

        /**
         * The key is checked before the value, so an entry with both null reports the key.
         */
        fun requireNonNullEntry(key: Any?, value: Any?) {
            if (key == null) {
                throw NullPointerException("null key in entry: null=$value")
            }
            if (value == null) {
                throw NullPointerException("null value in entry: $key=null")
            }
        }

        /**
         * Zero passes; -1 throws IllegalArgumentException with a message such as "count cannot be
         * negative but was: -1".
         */
        fun requireNonNegative(value: Int, name: String) {
            require(value >= 0) { "$name cannot be negative but was: $value" }
        }

        /**
         * NaN ranks below every long, values below the Long range are smaller, and values at or
         * above 2^63 are larger. Otherwise the truncated double is compared first and only a tie
         * goes to compareDoubles: 5.5 against 5 ties at 5 and returns 1, while -5.5 against -5
         * returns -1.
         */
        fun compareDoubleToLong(value: Double, other: Long): Int {
            if (value.isNaN()) {
                return -1
            }
            if (value < -9.223372036854776E18) {
                return -1
            }
            if (value >= 9.223372036854776E18) {
                return 1
            }
            val compare = java.lang.Long.compare(value.toLong(), other)
            if (compare != 0) {
                return compare
            }
            return compareDoubles(value, other.toDouble())
        }

        /**
         * Ordinary values compare numerically, and 0.0 equals -0.0. When all three tests fail at
         * least one side is NaN: NaN ranks below any number, and two NaNs are equal.
         */
        fun compareDoubles(first: Double, second: Double): Int {
            if (first < second) {
                return -1
            }
            if (first > second) {
                return 1
            }
            if (first == second) {
                return 0
            }
            if (!second.isNaN()) {
                return -1
            }
            if (!first.isNaN()) {
                return 1
            }
            return 0
        }

        /**
         * A null prefix, or one longer than bytes, gives false; an empty prefix gives true.
         */
        fun startsWithBytes(bytes: ByteArray, prefix: ByteArray?): Boolean {
            if (prefix != null && bytes.size >= prefix.size) {
                for (i in prefix.indices) {
                    if (bytes[i] != prefix[i]) {
                        return false
                    }
                }
                return true
            }
            return false
        }

        /**
         * For a class backed by a primitive, such as Int::class, this yields the primitive int
         * class, while javaObjectClassOf yields java.lang.Integer.
         */
        fun <T : Any> javaClassOf(kClass: KClass<T>): Class<T> = kClass.java

        fun <T : Any> javaObjectClassOf(kClass: KClass<T>): Class<T> = kClass.javaObjectType

        /**
         * The result resumes through the interceptor in the continuation's context, usually a
         * dispatcher.
         */
        fun <T> interceptedContinuation(continuation: Continuation<T>): Continuation<T> =
            continuation.intercepted()

        /**
         * The returned continuation has not run yet; resuming it with Unit starts block, and its
         * result goes to completion.
         */
        fun <R, T> createUnintercepted(
            receiver: R,
            completion: Continuation<T>,
            block: suspend R.() -> T
        ): Continuation<Unit> = block.createCoroutineUnintercepted(receiver, completion)

        /**
         * Calls the suspend lambda directly through its compiled two-argument form with receiver
         * and a wrapped completion. The result is either the lambda's value or the
         * COROUTINE_SUSPENDED marker. An empty context gets the restricted wrapper and any other
         * context the general one.
         */
        @Suppress("UNCHECKED_CAST")
        fun startWrapped(block: suspend Any?.() -> Any?, receiver: Any?, completion: Continuation<Any?>): Any? {
            val context = completion.context
            val wrapped: Continuation<Any?> = if (context === EmptyCoroutineContext) {
                RestrictedCompletionWrapper(completion)
            } else {
                CompletionWrapper(completion, context)
            }
            return (block as Function2<Any?, Continuation<Any?>, Any?>).invoke(receiver, wrapped)
        }

        /**
         * Marks the list read-only after checkMutable, then returns it, or the shared
         * GrowableList.EMPTY when it is empty, so callers must keep the returned list and not
         * assume it is the one passed in.
         */
        fun finishList(list: GrowableList): GrowableList {
            list.checkMutable()
            list.readOnly = true
            if (list.length > 0) {
                return list
            }
            return GrowableList.EMPTY
        }

        fun newGrowableList(): GrowableList = GrowableList(10)

        // Safe-parcel reading

        fun readHeaderSize(parcel: Parcel, header: Int): Int {
            // The high 16 bits of the header hold the field size; when they are all ones the size
            // is read from the next int, which advances the parcel. Example: header 0x00080003
            // gives size 8 without reading, and header 0xFFFF0003 reads the next int.
            if ((header and -0x10000) != -0x10000) {
                return (header shr 16) and 0xffff
            }
            return parcel.readInt()
        }

        /**
         * The position is read after readHeaderSize because an extended size has already moved the
         * parcel past its size int.
         */
        fun skipParcelField(parcel: Parcel, header: Int) {
            val length: Int = readHeaderSize(parcel, header)
            parcel.setDataPosition(parcel.dataPosition() + length)
        }

        /**
         * Reads the size from the header and throws SafeParcelReader.ParseException unless it
         * equals required; checkSize below does the same for a size already read.
         */
        fun ensureSize(parcel: Parcel, header: Int, required: Int) {
            val size = readHeaderSize(parcel, header)
            if (size == required) {
                return
            }
            val hex = Integer.toHexString(size)
            throw SafeParcelReader.ParseException("Expected size $required got $size (0x$hex)", parcel)
        }

        fun checkSize(parcel: Parcel, size: Int, required: Int) {
            if (size == required) {
                return
            }
            val hex = Integer.toHexString(size)
            throw SafeParcelReader.ParseException("Expected size $required got $size (0x$hex)", parcel)
        }

        /**
         * Meant for the end returned by validateObjectHeader once all fields are read; any other
         * position means the fields consumed too much or too little.
         */
        fun ensureAtEnd(parcel: Parcel, end: Int) {
            if (parcel.dataPosition() != end) {
                throw SafeParcelReader.ParseException("Overread allowed size end=$end", parcel)
            }
        }

        /**
         * Reads the object header and its size and returns the position where the object's fields
         * end. The low 16 bits must equal 0x4f45, otherwise ParseException is thrown.
         */
        fun validateObjectHeader(parcel: Parcel): Int {
            val header = parcel.readInt()
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if ((header and 0xffff) != 0x4f45) {
                throw SafeParcelReader.ParseException(
                    "Expected object header. Got 0x" + Integer.toHexString(header),
                    parcel
                )
            }
            val end = size + start
            // end < start catches a size big enough to overflow the int sum, and end beyond
            // dataSize catches a size larger than the parcel holds.
            if (end < start || end > parcel.dataSize()) {
                throw SafeParcelReader.ParseException("Size read is invalid start=$start end=$end", parcel)
            }
            return end
        }

        /**
         * Fixed-size reads need the declared size to match exactly: 4 bytes for booleans and ints,
         * 8 for longs.
         */
        fun readBoolean(parcel: Parcel, header: Int): Boolean {
            ensureSize(parcel, header, 4)
            return parcel.readInt() != 0
        }

        /**
         * The nullable variants treat size 0 as an absent value and return null before reading
         * anything.
         */
        fun readBooleanObject(parcel: Parcel, header: Int): Boolean? {
            val size = readHeaderSize(parcel, header)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 4)
            return parcel.readInt() != 0
        }

        fun readInt(parcel: Parcel, header: Int): Int {
            ensureSize(parcel, header, 4)
            return parcel.readInt()
        }

        fun readIntegerObject(parcel: Parcel, header: Int): Int? {
            val size = readHeaderSize(parcel, header)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 4)
            return parcel.readInt()
        }

        fun readLong(parcel: Parcel, header: Int): Long {
            ensureSize(parcel, header, 8)
            return parcel.readLong()
        }

        fun readLongObject(parcel: Parcel, header: Int): Long? {
            val size = readHeaderSize(parcel, header)
            if (size == 0) {
                return null
            }
            checkSize(parcel, size, 8)
            return parcel.readLong()
        }

        /**
         * Each create function reads its value and then sets the position to start plus the
         * declared size, so padding or unread bytes are skipped however much the read consumed.
         * Size 0 returns null without moving.
         */
        fun createString(parcel: Parcel, header: Int): String? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.readString()
            parcel.setDataPosition(start + size)
            return result
        }

        fun createStringArray(parcel: Parcel, header: Int): Array<String>? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.createStringArray()
            parcel.setDataPosition(start + size)
            return result
        }

        fun createStringList(parcel: Parcel, header: Int): ArrayList<String>? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.createStringArrayList()
            parcel.setDataPosition(start + size)
            return result
        }

        fun readIBinder(parcel: Parcel, header: Int): IBinder? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.readStrongBinder()
            parcel.setDataPosition(start + size)
            return result
        }

        fun <T> createTypedArray(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): Array<T>? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.createTypedArray(creator)
            parcel.setDataPosition(start + size)
            return result
        }

        fun <T> createTypedList(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): ArrayList<T>? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.createTypedArrayList(creator)
            parcel.setDataPosition(start + size)
            return result
        }

        fun createBundle(parcel: Parcel, header: Int): Bundle? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.readBundle()
            parcel.setDataPosition(start + size)
            return result
        }

        fun createByteArray(parcel: Parcel, header: Int): ByteArray? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.createByteArray()
            parcel.setDataPosition(start + size)
            return result
        }

        fun createByteArrayArray(parcel: Parcel, header: Int): Array<ByteArray?>? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // Stored as a count followed by that many byte arrays, each read with createByteArray.
            val count = parcel.readInt()
            val result = arrayOfNulls<ByteArray>(count)
            for (i in 0 until count) {
                result[i] = parcel.createByteArray()
            }
            parcel.setDataPosition(start + size)
            return result
        }

        fun createIntArray(parcel: Parcel, header: Int): IntArray? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = parcel.createIntArray()
            parcel.setDataPosition(start + size)
            return result
        }

        fun createIntegerList(parcel: Parcel, header: Int): ArrayList<Int>? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            val result = ArrayList<Int>()
            // A count followed by that many ints; a count of 0 gives an empty list, not null.
            val count = parcel.readInt()
            for (i in 0 until count) {
                result.add(parcel.readInt())
            }
            parcel.setDataPosition(start + size)
            return result
        }

        fun <T : Parcelable> createParcelable(parcel: Parcel, header: Int, creator: Parcelable.Creator<T>): T? {
            val size = readHeaderSize(parcel, header)
            val start = parcel.dataPosition()
            if (size == 0) {
                return null
            }
            // The creator reads straight from the parcel, and repositioning afterwards keeps the
            // next field aligned even if it read fewer bytes than declared.
            val result = creator.createFromParcel(parcel)
            parcel.setDataPosition(start + size)
            return result
        }

        // Protobuf wire decoding

        fun decodeFixed32(bytes: ByteArray, position: Int): Int {
            // Little-endian, with the byte at position lowest: bytes 01 02 03 04 decode to
            // 0x04030201. Masking with 0xff stops negative bytes from sign-extending, and four
            // bytes must exist from position.
            val b0 = bytes[position].toInt() and 0xff
            val b1 = bytes[position + 1].toInt() and 0xff
            val b2 = bytes[position + 2].toInt() and 0xff
            return ((bytes[position + 3].toInt() and 0xff) shl 24) or ((b1 shl 8) or b0 or (b2 shl 16))
        }

        fun decodeFixed64(bytes: ByteArray, position: Int): Long {
            // Same little-endian order over eight bytes, each widened and masked before shifting.
            return (bytes[position].toLong() and 0xffL) or
                ((bytes[position + 1].toLong() and 0xffL) shl 8) or
                ((bytes[position + 2].toLong() and 0xffL) shl 16) or
                ((bytes[position + 3].toLong() and 0xffL) shl 24) or
                ((bytes[position + 4].toLong() and 0xffL) shl 32) or
                ((bytes[position + 5].toLong() and 0xffL) shl 40) or
                ((bytes[position + 6].toLong() and 0xffL) shl 48) or
                ((bytes[position + 7].toLong() and 0xffL) shl 56)
        }

        /**
         * Stores the value in registers.a and returns the position after the varint. A first byte
         * with its top bit clear, which is non-negative as a signed byte, is the whole value: 0x05
         * gives 5 and position + 1.
         */
        fun decodeVarint32(bytes: ByteArray, position: Int, registers: ll1): Int {
            val next = position + 1
            val first = bytes[position]
            if (first >= 0) {
                registers.a = first.toInt()
                return next
            }
            return decodeVarint32Slow(first.toInt(), bytes, next, registers)
        }

        /**
         * Each byte contributes its low seven bits at the next multiple of 7 until a byte with the
         * top bit clear ends the value. Example: 0xAC 0x02 gives 44 from the first byte plus 2 shl
         * 7, so 300, and a position two past the start.
         */
        fun decodeVarint32Slow(firstByte: Int, bytes: ByteArray, position: Int, registers: ll1): Int {
            val byte1 = bytes[position]
            val pos1 = position + 1
            var value = firstByte and 0x7f
            if (byte1 >= 0) {
                registers.a = value or (byte1.toInt() shl 7)
                return pos1
            }
            value = value or ((byte1.toInt() and 0x7f) shl 7)
            val pos2 = position + 2
            val byte2 = bytes[pos1]
            if (byte2 >= 0) {
                registers.a = value or (byte2.toInt() shl 14)
                return pos2
            }
            value = value or ((byte2.toInt() and 0x7f) shl 14)
            val pos3 = position + 3
            val byte3 = bytes[pos2]
            if (byte3 >= 0) {
                registers.a = value or (byte3.toInt() shl 21)
                return pos3
            }
            value = value or ((byte3.toInt() and 0x7f) shl 21)
            var pos4 = position + 4
            val byte4 = bytes[pos3]
            if (byte4 >= 0) {
                // Bits of the fifth byte shifted by 28 spill past 32 bits and are dropped, so only
                // the low 32 bits are kept.
                registers.a = value or (byte4.toInt() shl 28)
                return pos4
            }
            value = value or ((byte4.toInt() and 0x7f) shl 28)
            var next: Int
            // skip the remaining bytes of an oversized varint
            while (true) {
                // Later bytes still have to be consumed to find the end; a varint with no
                // terminating byte runs past the array and throws ArrayIndexOutOfBoundsException.
                next = pos4 + 1
                if (bytes[pos4] >= 0) {
                    break
                }
                pos4 = next
            }
            registers.a = value
            return next
        }

        fun decodeVarint64(bytes: ByteArray, position: Int, registers: ll1): Long2Int {
            return Long2Int.from(decodeVarint64Position(bytes, position, registers))
        }
    }

    /**
     * Fixed at 16 and not open, so both overrides below always take their first branch.
     */
    val code = 16

    override fun hashCode(): Int {
        return when (code) {
            // Every instance of one subclass gets the same hash, derived through toString from its
            // simple class name.
            16 -> toString().hashCode()
            else -> super.hashCode()
        }
    }

    override fun toString(): String {
        return when (code) {
            // simpleName is null for anonymous classes, so !! throws for an anonymous subclass.
            16 -> this::class.simpleName!!
            else -> super.toString()
        }
    }

}
