/*
 * Runs one of several small app jobs chosen by an integer kind, casting the untyped payload to the
 * type that job needs. The jobs are logging a screen-view analytics event, logging a constraint
 * change, starting the ads SDK, handing purchases to PurchaseHandler, writing a debug report from
 * the about screen, showing an error toast on the themes screen, and scheduling a restart alarm
 * for the lock service. Each call to run does exactly one job. StartupTask uses kind 2, passing a
 * Context, to start the ads SDK.
 */
package app.lock

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.os.SystemClock

import com.android.billingclient.api.Purchase


import ads.AdsInitListener
import app.billing.PurchaseHandler
import com.google.android.gms.ads.MobileAds
import logging.Logs
import app.common.AppUtils

import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.AboutFragment
import io.tellarel.applock.presentation.fragments.ThemesFragment
import io.tellarel.applock.presentation.service.AppLockService
import com.google.firebase.crashlytics.FirebaseCrashlytics

class BackgroundTask2(private val kind: Int, private val payload: Any?) {

	/**
	 * Each branch casts payload to the type its kind expects, so a mismatched pair throws
	 * ClassCastException before any work is done. Any kind not listed, including negative values,
	 * falls into the else branch and must carry an AppLockService.
	 */
	suspend fun run(): Any? = when (kind) {
		0 -> {
			// Logs a "screen_view" analytics event for the given screen
			val screenName = payload as String
			val bundle = Bundle()
			// screen_class receives the same value as screen_name, so both event parameters carry
			// one name.
			bundle.putString("screen_name", screenName)
			bundle.putString("screen_class", screenName)
			AppUtils.sendAnalyticsEvent("screen_view", bundle)
			Unit
		}
		1 -> {
			androidx.work.Logger.get().debug(androidx.work.Logger.tagWithPrefix("ConstraintTrkngWrkr"), "Constraints changed for ${payload as androidx.work.impl.model.WorkSpec}")
			Unit
		}
		2 -> {
			// Initializes the Mobile Ads SDK and registers the completion listener
			val context = payload as Context
			val initializationListener = AdsInitListener()
			MobileAds.initialize(context, initializationListener)
			Unit
		}
		// Purchases are handled one at a time in list order; an empty list does nothing, and
		// forEach yields Unit as the result.
		3 -> (payload as List<Purchase>)
			.forEach {
				PurchaseHandler.handlePurchase(it)
			}
		4 -> {
			PurchaseHandler.handlePurchase(payload as Purchase)
			Unit
		}
		5 -> payload as sb.g_2
		6 -> (payload as AboutFragment)
			.run {
				Logs.logger.info("User initiated sending debug report")
				val context = requireContext().applicationContext
				AppUtils.refreshInBackground(context)
				val application = requireActivity().application as AppLockApplication
				// A null installedApps list is treated as empty, so both counts come out as 0
				// instead of failing.
				val apps = (application.installedApps ?: emptyList())
					.map { it.copy(showProgress = false) }
				val appsCount = apps.count()
				val lockedAppsCount = apps.count { it.isLocked }
				val displayInfo = AppUtils.getScreenMetrics(resources)
				val deviceInfo = AppUtils.getDeviceInfo()
				val installerPackage = AppUtils.getInstallerPackage(
					requireContext().packageManager
				)
				val info = "UserInfo(apps=$apps, appsCount=$appsCount, lockedAppsCount=$lockedAppsCount" +
					", displayInfo=$displayInfo, deviceInfo=$deviceInfo, version=62, installerPackage=$installerPackage)"
				Logs.logger.info("User Info: %s", info)
				val extras = AppUtils.getSettingsSnapshot(requireContext())
				Logs.logger.info("User Info Extras: %s", extras.toString())
			}
		7 -> (payload as ThemesFragment).run {
			// The dialog is dismissed even when the fragment is detached. The toast is shown only
			// while isAdded is true, because requireContext would throw otherwise.
			dialog?.dismiss()
			if (isAdded) {
				val context = requireContext()
				val message = getString(R.string.something_went_wrong_toast)
				AppUtils.showShortToast(context, message)
			}
		}
		else -> {
			// Schedules a restart of the service shortly after it stops
			val service = payload as AppLockService
			val manager = service.getSystemService(
				Context.ALARM_SERVICE
			) as AlarmManager
			// The same request code 1 and the same intent give back a matching PendingIntent on
			// every call. That lets cancel below clear a restart that is already pending before a
			// new one is set.
			val pendingIntent = run {
				val intent = Intent(service.applicationContext, AppLockService::class.java)
				val flags = PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE
				PendingIntent.getService(service, 1, intent, flags)
			}
			manager.cancel(pendingIntent)
			// From API 31, exact alarms can be refused, so canScheduleExactAlarms is checked
			// first; on older versions setExact is called directly.
			if (Build.VERSION.SDK_INT >= 31) {
				if (manager.canScheduleExactAlarms()) {
					try {
						// The trigger is 5000 ms past the current elapsed realtime. For example,
						// elapsedRealtime 100000 gives a trigger at 105000.
						manager.setExact(
							AlarmManager.ELAPSED_REALTIME,
							SystemClock.elapsedRealtime() + 5000,
							pendingIntent
						)
					} catch (e: Exception) {
						// The failure log records whether battery optimizations are ignored and
						// the stored BATTERY_PERMISSION_UNAVAILABLE flag, which defaults to false.
						val kg = AppUtils.isIgnoringBatteryOptimizations(service.applicationContext)
						val bpu = service.prefs.getBoolean("BATTERY_PERMISSION_UNAVAILABLE", false)
						Logs.logger.error(
							e,
							"Failed to schedule alarm for restarting service. Battery Permission Granted: %b. Battery Permission Unavailable: %b.",
							kg,
							bpu
						)
					}
				} else {
					val kg = AppUtils.isIgnoringBatteryOptimizations(service.applicationContext)
					val bpu = service.prefs.getBoolean("BATTERY_PERMISSION_UNAVAILABLE", false)
					Logs.logger.error(
						"Cannot schedule exact alarms. Battery Permission Granted: %b. Battery Permission Unavailable: %b.",
						kg,
						bpu
					)
					// A non-fatal exception is recorded only when the app is already exempt from
					// battery optimizations but still cannot schedule exact alarms.
					if (kg) {
						FirebaseCrashlytics.getInstance().recordException(
							IllegalStateException("Cannot schedule exact alarms even with battery permissions.")
						)
					}
				}
			} else {
				try {
					manager.setExact(
						AlarmManager.ELAPSED_REALTIME,
						SystemClock.elapsedRealtime() + 5000,
						pendingIntent
					)
				} catch (e: Exception) {
					val kg = AppUtils.isIgnoringBatteryOptimizations(service.applicationContext)
					val bpu = service.prefs.getBoolean("BATTERY_PERMISSION_UNAVAILABLE", false)
					Logs.logger.error(
						e,
						"Failed to schedule alarm for restarting service. Battery Permission Granted: %b. Battery Permission Unavailable: %b.",
						kg,
						bpu
					)
				}
			}
			Unit
		}
	}
}
