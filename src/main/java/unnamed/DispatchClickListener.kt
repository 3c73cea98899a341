/*
 * Routes a click to one of fifteen actions chosen by kind, casting the single target to what that
 * action needs. Most branches make one call: going back with the navigation controller, clicking a
 * settings switch, finishing an activity or refreshing the app filter. The longer ones open an
 * image picker for a custom wallpaper, start MainActivity in forgot-password mode from the lock
 * overlay or from UnlockActivity, and clear a text field or switch its masking. Unlike
 * ActionClickListener, the target comes first in the constructor and there is no extra argument.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ResolveInfo
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.databinding.SettingsBindingBase
import app.databinding.SettingsContentBase
import io.tellarel.applock.MainActivity
import io.tellarel.applock.R
import io.tellarel.applock.presentation.PermissionHelperActivity
import io.tellarel.applock.presentation.fragments.FaqsFragment
import io.tellarel.applock.presentation.fragments.SetLockFragment
import io.tellarel.applock.presentation.fragments.SetRecoveryQuestionFragment
import io.tellarel.applock.presentation.fragments.ThemesFragment
import io.tellarel.applock.presentation.fragments.UnlockAppFragment
import io.tellarel.applock.presentation.unlock.normal.FingerprintActivity
import io.tellarel.applock.presentation.unlock.system.UnlockActivity
import app.listeners.AllAppsFragment
import app.lock.ui.LockOverlay
import m8.d_2
import m8.j
import m8.u_2

/**
 * Any kind outside 0 to 13 falls to the last branch, which expects an UnlockAppFragment.
 */
class DispatchClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val adapter: ThemeItemAdapter = target as ThemeItemAdapter

                // Nothing happens when the adapter has no selection listener; when it has one, it
                // must be a ThemesFragment or the cast fails.
                if (adapter.selectionListener != null) {
                    val fragment: ThemesFragment = adapter.selectionListener as ThemesFragment

                    val pickImageIntent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    pickImageIntent.addCategory(Intent.CATEGORY_OPENABLE)
                    pickImageIntent.setType("image/*")

                    // Handlers are looked up before launching, so a device with no document picker
                    // gets a toast instead of an ActivityNotFoundException from launch.
                    val resolveInfoList: List<ResolveInfo> = fragment.requireContext().packageManager.queryIntentActivities(pickImageIntent, 0)
                    if (resolveInfoList.isEmpty()) {
                        Toast.makeText(fragment.requireContext(), fragment.getString(R.string.no_app_found_to_pick_image), Toast.LENGTH_LONG).show()
                    } else {
                        val sharedPreferencesEditor: SharedPreferences.Editor = fragment.prefs.edit()
                        // RETAIN_APP is written only when a picker exists, and apply() makes it
                        // visible to readers of these preferences at once, before the picker
                        // opens.
                        sharedPreferencesEditor.putBoolean("RETAIN_APP", true)
                        sharedPreferencesEditor.apply()
                        // The picked image comes back through the fragment's wallpaperLauncher,
                        // not through this listener.
                        fragment.wallpaperLauncher.launch(pickImageIntent)
                    }
                }
            }
            1 -> {
                val overlay: LockOverlay = target as LockOverlay

                FingerprintActivity.finishInstance()
                overlay.close(false)

                val context: Context = overlay.service
                val intent = Intent(context, MainActivity::class.java)
                // Both forgot-password paths, from the overlay here and from UnlockActivity in
                // kind 2, start MainActivity with the same FORGOT_PASSWORD extra set to true.
                intent.putExtra("FORGOT_PASSWORD", true)
                // FLAG_ACTIVITY_NEW_TASK is required because the overlay's context
                // is a service, not an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
            }
            2 -> {
                val activity: UnlockActivity = target as UnlockActivity

                // finishInstance() is called on UnlockActivity's class rather than on target, and
                // target is still used afterwards as the context that starts MainActivity.
                UnlockActivity.finishInstance()
                val intent = Intent(activity, MainActivity::class.java)
                intent.putExtra("FORGOT_PASSWORD", true)
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
            }
            3 -> {
                val delegate: d_2 = target as d_2

                val editText: EditText? = delegate.i
                if (editText != null) {
                    val editable: Editable? = editText.text
                    // If the clicked view had focus, focus moves to the text field before its text
                    // is cleared; p() runs afterwards, and only when the field exists.
                    if (view.hasFocus()) delegate.i.requestFocus()
                    if (editable != null) editable.clear()
                    delegate.p()
                }
            }
            4 -> {
                val delegate: j = target as j

                delegate.t()
            }
            5 -> {
                val delegate: u_2 = target as u_2

                val textView: TextView? = delegate.f
                if (textView != null) {
                    // The selection end is read before the switch and restored after it, since
                    // changing the transformation method can move the cursor; selectionEnd is -1
                    // when there is no selection, which the check below skips.
                    val selectionEnd: Int = delegate.f.selectionEnd
                    // Masked text is shown plainly by clearing the method, and any other state,
                    // plain text included, gets PasswordTransformationMethod.
                    if (delegate.f != null && delegate.f.transformationMethod is PasswordTransformationMethod) delegate.f.transformationMethod = null
                    else delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()

                    if (selectionEnd >= 0) delegate.f.setSelection(selectionEnd)
                    delegate.p()
                }
            }
            6 -> {
                val activity: PermissionHelperActivity = target as PermissionHelperActivity

                logging.Logs.logger.info("Finishing PermissionHelper activity")
                activity.finish()
            }
            7 -> {
                val fragment: AllAppsFragment = target as AllAppsFragment

                fragment.filterApps()
            }
            // Clicking the row is forwarded to keepLiveSwitch, so the switch's own click handling
            // and checked toggle run as if it had been tapped.
            8 ->
                (target as SettingsContentBase).keepLiveSwitch.performClick()
            // navigateUp pops the fragment's destination from the back stack; kinds 10, 11 and 13
            // do the same for their own fragments.
            9 ->
                androidx.navigation.fragment.NavHostFragment.findNavController(target as FaqsFragment).navigateUp()
            10 ->
                androidx.navigation.fragment.NavHostFragment.findNavController(target as SetLockFragment).navigateUp()
            11 ->
                androidx.navigation.fragment.NavHostFragment.findNavController(target as SetRecoveryQuestionFragment).navigateUp()
            // Same forwarding as kind 8, to thirdSwitch.
            12 ->
                (target as SettingsBindingBase).thirdSwitch.performClick()
            13 ->
                androidx.navigation.fragment.NavHostFragment.findNavController(target as ThemesFragment).navigateUp()
            else ->
                (target as UnlockAppFragment).showForgotPasswordDialog()
        }
    }
}
