/*
 * Runs one of several background actions, chosen by the integer kind, when executed as a Runnable.
 * Kinds 0 to 2 each show the same short missing-permissions toast. Kind 3, on Android 13 and
 * later, enables the appcompat locales metadata holder component if it is not yet enabled, first
 * seeding application locales with a default tag when none are reported. Kind 4 hands a new
 * instance of kind 5 to a one-thread executor, so that work leaves the caller's thread.
 * getCurrentAppLocales serves kind 3 only.
 */
package app.lock

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.os.LocaleList
import androidx.core.os.LocaleListCompat
import io.tellarel.applock.R
import java.lang.ref.WeakReference
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import app.common.AppUtils

class BackgroundTask(val context: Context, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val msg = context.getString(R.string.missing_permissions_toast)
                AppUtils.showShortToast(context, msg)
            }
            1 -> {
                val msg = context.getString(R.string.missing_permissions_toast)
                AppUtils.showShortToast(context, msg)
            }
            2 -> {
                val msg = context.getString(R.string.missing_permissions_toast)
                AppUtils.showShortToast(context, msg)
            }
            3 -> {
                // The locale system service exists only from API 33 (TIRAMISU), so on older
                // releases this branch only sets the flag below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    val componentName = ComponentName(context, "androidx.appcompat.app.AppLocalesMetadataHolderService")
                    // The enabled state acts as a once-only marker: after the set call below,
                    // later kind 3 runs skip the seeding.
                    if (context.packageManager.getComponentEnabledSetting(componentName) != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                        val currentLocales = getCurrentAppLocales(Build.VERSION.SDK_INT)
                        // Seeding happens only when no application locale is reported, so locales
                        // already chosen are left as they are.
                        if (currentLocales.isEmpty()) {
                            val defaultLanguageTag = p0.d_2.g(context)
                            // "locale" is the LocaleManager service name; getSystemService returns
                            // null if it is unavailable, and the guard then skips seeding but
                            // still enables the component.
                            val localeManager = context.getSystemService("locale")
                            if (localeManager != null) {
                                i.l_2.b(
                                    localeManager,
                                    i.k_2.a(defaultLanguageTag)
                                )
                            }
                        }
                        // DONT_KILL_APP keeps the process alive while the component state changes.
                        context.packageManager.setComponentEnabledSetting(componentName, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, PackageManager.DONT_KILL_APP)
                    }
                }
                // Set on every kind 3 run, whatever the API level or component state.
                i.m_2.f = true
            }
            4 -> {
                // Core size 0, maximum 1 and an unbounded queue give at most one worker thread; a
                // new executor is built on each call and not kept.
                ThreadPoolExecutor(0, 1, 0L, TimeUnit.MILLISECONDS, LinkedBlockingQueue<Runnable>()).execute(
                    BackgroundTask(context, 5)
                )
            }
            else -> {
                // Fallback for any kind outside 0 to 4, including the kind 5 task queued above.
                v2.c_2.t(
                    context,
                    q.a_2(1),
                    v2.c_2.a,
                    false
                )
            }
        }
    }

    // Application locales as reported by the locale service of the first tracked delegate that has a context.
    private fun getCurrentAppLocales(sdkInt: Int): LocaleListCompat {
        // From API 33 locales are read live from the system service; below that the value in
        // i.m_2.c is used, or an empty list when it is null.
        if (sdkInt >= Build.VERSION_CODES.TIRAMISU) {
            val iterator = i.m_2.F.iterator()
            var localeManager: Any? = null
            while (iterator.hasNext()) {
                // Cleared weak references and delegates without a context are skipped; the loop
                // stops at the first usable one.
                val delegate = (iterator.next() as WeakReference<*>).get() as i.m_2? ?: continue
                val delegateContext = (delegate as i.y_2).J ?: continue
                localeManager = delegateContext.getSystemService("locale")
                break
            }
            if (localeManager != null) {
                val locales: LocaleList = i.l_2.a(localeManager)
                return LocaleListCompat.wrap(locales)
            }
            // With no usable delegate the list is empty, which makes kind 3 seed the default tag.
            return LocaleListCompat.getEmptyLocaleList()
        }
        return i.m_2.c ?: LocaleListCompat.getEmptyLocaleList()
    }
}
