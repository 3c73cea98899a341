/*
 * Runs one of eleven click actions picked by the integer kind, casting the stored target and extra
 * to the types that action needs. A built-in theme choice is saved to shared preferences, an app
 * is locked under the application's read-write lock, several branches flip a shared
 * password-visibility flag and pass it to a screen, and the rest forward clicks to a Snackbar
 * action, a list callback, the about screen's tap counter or a browser. The kind and both objects
 * are private vals set at construction, so one listener instance always performs the same action.
 * A target or extra of the wrong type for its kind fails with a ClassCastException on click.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.adapters.AppListAdapter
import app.adapters.AppViewHolder
import app.common.AppUtils
import app.databinding.AboutBinding
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import logging.Logs
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.MainActivity
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.AboutFragment
import io.tellarel.applock.presentation.fragments.SetLockFragment
import io.tellarel.applock.presentation.fragments.SettingsFragment
import io.tellarel.applock.presentation.fragments.UnlockAppFragment
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity
import io.tellarel.applock.presentation.unlock.system.UnlockActivity
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.jvm.internal.Ref
import app.lock.ui.LockOverlay
import model.AppEntry
import model.PromptItem
import model.ThemeItem
import settings.NewAppLockSettings

/**
 * Click listener that runs one of several actions, chosen by [kind].
 *
 * @param kind The action to dispatch.
 */
class ActionClickListener(private val kind: Int, private val target: Any, private val extra: Any) : View.OnClickListener {
    /**
     * Kinds 0 to 9 each have their own branch; any other value, negative ones included, runs the
     * last branch, which expects a BooleanRef and an UnlockAppFragment.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter: ThemeItemAdapter = target as ThemeItemAdapter

                val theme: ThemeItem = extra as ThemeItem

                val context: Context = adapter.context
                // This is the same preferences file name ThemeItemAdapter reads the custom
                // wallpaper URI from, so a change to one must be made in both.
                val sharedPreferences: SharedPreferences = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
                val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()
                // The resource entry name is stored instead of the numeric id, since generated
                // resource ids can differ between builds while names stay fixed.
                sharedPreferencesEditor.putString("THEME_BACKGROUND_RES_NAME", context.resources.getResourceEntryName(theme.resId))
                sharedPreferencesEditor.putString("THEME_DESCRIPTION", theme.description)
                // Picking a built-in theme drops any custom wallpaper, so ThemeItemAdapter shows
                // the placeholder shape for the custom entry again.
                sharedPreferencesEditor.remove("CUSTOM_WALLPAPER_URI")
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so the toast below does not wait on storage.
                sharedPreferencesEditor.apply()

                val toastMessage: String = context.getString(R.string.updated_theme_toast)
                Toast.makeText(context, toastMessage, Toast.LENGTH_LONG).show()
            }
            1 -> {
                val settings: NewAppLockSettings = target as NewAppLockSettings

                val packageName: String = extra as String

                Logs.logger.info("User clicked on Lock button.")
                // The settings object's context must be the AppLockApplication instance, which
                // owns both the lock and the cached app list changed below.
                val appLock: AppLockApplication = settings.context as AppLockApplication
                val lock: ReentrantReadWriteLock = appLock.appsLock
                val readLock: ReentrantReadWriteLock.ReadLock = lock.readLock()
                // ReentrantReadWriteLock cannot upgrade a read hold to a write hold, so a thread
                // holding read locks that asks for the write lock would block forever; its read
                // holds are counted here and released by the loop below. If the thread already
                // holds the write lock, the count is 0, because write locking is reentrant.
                // Example: two read holds and writeHoldCount 0 give a count of 2, two unlocks,
                // then the write lock is taken.
                val readHoldCount: Int = if (lock.writeHoldCount == 0) lock.readHoldCount
                else 0

                var i = 0

                while (i < readHoldCount) {
                    readLock.unlock()
                    i += 1
                }

                val writeLock: ReentrantReadWriteLock.WriteLock = lock.writeLock()
                writeLock.lock()

                try {
                    // The repository and the cached list are both changed under the write lock, so
                    // no thread holding the read lock can run between the two changes.
                    appLock.appRepository.lockApp(packageName)

                    val installedApps: ArrayList<AppEntry>? = appLock.installedApps
                    if (installedApps != null) {
                        for (installedApp in installedApps) {
                            // Only the first entry with a matching package name is marked, and a
                            // null cache is left untouched.
                            if (installedApp.packageName == packageName) {
                                installedApp.locked = true
                                break
                            }
                        }
                    }
                } finally {
                    // The released read holds are taken back before the write lock is dropped;
                    // downgrading from write to read is allowed, so the thread leaves with the
                    // same holds it came in with, even when lockApp throws.
                    var j = 0

                    while (j < readHoldCount) {
                        readLock.lock()
                        j += 1
                    }

                    writeLock.unlock()
                }

                // An exception from lockApp propagates after the finally block and skips this
                // dismiss.
                settings.dismiss()
            }
            2 -> {
                val ad: PromptItem = target as PromptItem

                val overlay: LockOverlay = extra as LockOverlay

                Logs.logger.info("Clicked on in house ad: ${ad.type}.")
                FingerprintActivity.finishInstance()
                overlay.close(false)
                val serviceContext: Context = overlay.service
                val intent = Intent(serviceContext, MainActivity::class.java)
                // The prompt item's type string becomes the extra's key, with the value true.
                intent.putExtra(ad.type, true)
                // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from the service
                // context.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                serviceContext.startActivity(intent)
            }
            3 -> {
                val visible: Ref.BooleanRef = target as Ref.BooleanRef

                val overlay: LockOverlay = extra as LockOverlay

                // xor true flips the flag, so taps alternate between shown and hidden. The
                // BooleanRef is shared by reference with whoever built this listener, so the new
                // state outlives this call and the next tap starts from it.
                visible.element = visible.element xor true
                overlay.setPasswordVisible(visible.element)
            }
            4 -> {
                val visible: Ref.BooleanRef = target as Ref.BooleanRef

                val activity: UnlockActivity = extra as UnlockActivity

                // Same toggle as kind 3, applied to UnlockActivity.
                visible.element = visible.element xor true
                activity.setPasswordVisible(visible.element)
            }
            5 -> {
                // The variable's type is BaseTransientBottomBar, but the cast requires a Snackbar.
                val bar: BaseTransientBottomBar<*> = target as Snackbar

                val clickListener: View.OnClickListener = extra as View.OnClickListener

                // The wrapped listener runs first, then the bar is dismissed.
                clickListener.onClick(view)
                bar.dismiss()
            }
            6 -> {
                val holder: RecyclerView.ViewHolder = target as AppViewHolder

                val adapter: AppListAdapter = extra as AppListAdapter

                // The position is read at click time rather than captured at bind time, so inserts
                // and removals since binding do not send the wrong entry to the callback.
                val position: Int = holder.bindingAdapterPosition
                // NO_POSITION means the holder has no position in the adapter's
                // data, as while it is being removed or before layout.
                if (position != RecyclerView.NO_POSITION) {
                    // The position indexes the differ's currentList, the list the adapter shows,
                    // and both the entry and its position go to the callback.
                    val app: AppEntry = adapter.differ.currentList[position]
                    adapter.callback.invoke(app, position)
                } else {
                    Logs.logger.w("ViewHolder not currently laid out on the screen.")
                }
            }
            7 -> {
                val fragment: AboutFragment = target as AboutFragment

                val binding: AboutBinding = extra as AboutBinding

                // clickCount is raised before the comparison, so starting from 0 the tenth tap
                // leaves it at 10 and the eleventh reaches 11 and reveals the debug report text.
                // Every later tap passes the test as well, so the log line and toast repeat on
                // each one.
                if (++fragment.clickCount >= 11) {
                    binding.textSendDebugReport.visibility = View.VISIBLE
                    Logs.logger.info("Debug report enabled after %d taps on version", fragment.clickCount)
                    AppUtils.showShortToast(fragment.requireContext(), fragment.getString(R.string.debug_report_enabled_toast))
                }
            }
            8 -> {
                val visible: Ref.BooleanRef = target as Ref.BooleanRef

                val fragment: SetLockFragment = extra as SetLockFragment

                // Same toggle as kind 3, applied to SetLockFragment.
                visible.element = visible.element xor true
                fragment.setPasswordVisible(visible.element)
            }
            9 -> {
                val fragment: SettingsFragment = target as SettingsFragment

                val videoUrl: String = extra as String

                Logs.logger.info("Clicked on How to use App Lock VIP Video.")
                // The analytics event is sent before the intent is tried, so it is recorded even
                // when no browser opens.
                AppUtils.sendAnalyticsEvent("opened_video", null)
                try {
                    val openVideoIntent = Intent()
                    openVideoIntent.setAction(Intent.ACTION_VIEW)
                    // CATEGORY_BROWSABLE limits matching to activities that can be opened from a
                    // link.
                    openVideoIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                    openVideoIntent.setData(Uri.parse(videoUrl))

                    fragment.startActivity(openVideoIntent)
                } catch (exception: Exception) {
                    Logs.logger.e(exception, "Failed to open video.")

                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_browser_found_toast), Toast.LENGTH_LONG).show()
                }
            }
            else -> {
                val visible: Ref.BooleanRef = target as Ref.BooleanRef

                val fragment: UnlockAppFragment = extra as UnlockAppFragment

                // Same toggle as kind 3, applied to UnlockAppFragment.
                visible.element = visible.element xor true
                fragment.setPasswordVisible(visible.element)
            }
        }
    }
}
