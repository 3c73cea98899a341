package settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.os.Build
import android.provider.Settings
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.NewAppLockDialogBinding
import app.ui.listeners.SwitchChangeListener
import com.google.android.material.materialswitch.MaterialSwitch
import io.tellarel.applock.AppLockApplication
import io.tellarel.applock.R
import unnamed.ActionClickListener

/**
 * The window over other apps (`window_lock_new_app`) that offers to lock a newly installed app.
 * [context] is the application, which the lock button's ActionClickListener(1) casts.
 */
class NewAppLockSettings(val context: Context, val packageName: String) {
    val edit: SharedPreferences.Editor =
        context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE).edit()
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private var view: View? = null

    fun show() {
        val binding: NewAppLockDialogBinding =
            DataBindingUtil.inflate(LayoutInflater.from(ContextThemeWrapper(context, R.style.AppTheme)), R.layout.window_lock_new_app, null, false)
        val root = binding.root
        val pm = context.packageManager
        // Throws NameNotFoundException if the package is removed again before this runs.
        val info = pm.getApplicationInfo(packageName, 0)
        root.findViewById<ImageView>(R.id.image_app_icon).setImageDrawable(pm.getApplicationIcon(info))
        root.findViewById<TextView>(R.id.text_app_name).text = pm.getApplicationLabel(info)
        root.findViewById<View>(R.id.button_lock).setOnClickListener(ActionClickListener(1, this, packageName))
        root.findViewById<View>(R.id.button_cancel).setOnClickListener { dismiss() }
        root.findViewById<View>(R.id.image_close_icon).setOnClickListener { dismiss() }
        root.findViewById<MaterialSwitch>(R.id.switch_lock_new_apps).apply {
            // Checked before the listener is set, so the listener doesn't fire for it.
            isChecked = true
            setOnCheckedChangeListener(SwitchChangeListener(this@NewAppLockSettings, 0))
        }
        // TYPE_APPLICATION_OVERLAY from API 26 on, TYPE_SYSTEM_ALERT before it. Both need the
        // draw-over-apps permission.
        val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY else WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
        // Without FLAG_NOT_FOCUSABLE the window takes input and covers the whole screen until it
        // is dismissed.
        windowManager.addView(root, WindowManager.LayoutParams(
            WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, type,
            WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN, PixelFormat.TRANSLUCENT))
        view = root
    }

    fun dismiss() {
        // A second call finds view null and does nothing.
        view?.let { windowManager.removeView(it) }
        view = null
    }

    /**
     * On PACKAGE_ADDED reloads home's app list; not on an update, it shows the prompt when `ASK_TO_LOCK_NEW_APP` is on
     * and overlays are allowed.
     */
    class PackageAddedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The package name is the scheme-specific part of the `package:` data URI. Without it,
            // nothing happens.
            val packageName = intent.data?.schemeSpecificPart ?: return
            (context.applicationContext as AppLockApplication).loadInstalledApps()
            val prefs = context.getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
            // EXTRA_REPLACING marks an update of an installed app. The list above is still
            // reloaded, but no prompt shows.
            if (intent.getBooleanExtra(Intent.EXTRA_REPLACING, false) || !prefs.getBoolean("ASK_TO_LOCK_NEW_APP", false)
                || !Settings.canDrawOverlays(context)) return
            // The application context, as ActionClickListener(1) casts it and a receiver's context
            // can't be kept.
            NewAppLockSettings(context.applicationContext, packageName).show()
        }
    }
}
