/*
 * Shows a helper layout with a dismiss button, but only if the activity starts within two seconds
 * of a launch time stored in shared preferences. Otherwise it logs and closes at once. Once shown,
 * the window stays awake and lets touches outside it pass through. The dismiss button is the only
 * control and simply finishes the activity.
 */
package io.tellarel.applock.presentation

import android.os.Bundle
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import app.databinding.HelperDialogBindingBase as ActivityPermissionHelperBinding
import androidx.appcompat.app.AppCompatActivity
import io.tellarel.applock.R
import logging.Logs

class PermissionHelperActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launchEpoch = getSharedPreferences(
            "io.tellarel.tellarel.sharedprefs",
            MODE_PRIVATE
        ).getLong("PERMISSION_HELPER_LAUNCH_EPOCH", 0L)

        // The elapsed time must fall within 0..2000 ms. With a stored epoch of 10,000 and a clock
        // of 11,500, the difference is 1,500 and the screen shows. At 12,500 (a difference of
        // 2,500), or with the clock behind the stored value, it finishes. A missing key reads as
        // 0, so the difference is the whole current time and the activity closes.
        if (System.currentTimeMillis() - launchEpoch !in 0..2000) {
            Logs.logger.info("Finishing Permission Helper activity as it was started too late after the intent.")
            finish()
            return
        }
        // Keep the screen on and let touches outside the window reach what is behind it
        val windowFlags =
            (WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL)
        window.addFlags(windowFlags)
        val prefs = getSharedPreferences("io.tellarel.tellarel.sharedprefs", MODE_PRIVATE)
        val binding = DataBindingUtil.setContentView<ActivityPermissionHelperBinding>(
            this,
            R.layout.activity_permission_helper
        )
        binding.dismissButton.setOnClickListener {
            finish()
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()

    }

    override fun onPause() {
        super.onPause()
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
