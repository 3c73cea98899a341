package io.tellarel.applock

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import logging.Logs

/**
 * Home screen for the keep-live mode: with App Lock set as the default launcher, Home comes here
 * and is passed on to the launcher saved as DEFAULT_LAUNCHER_PACKAGE.
 */
class MyLauncherActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val launcher = getSharedPreferences("io.tellarel.tellarel.sharedprefs", MODE_PRIVATE)
            .getString("DEFAULT_LAUNCHER_PACKAGE", null)
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
        // setPackage pins Home to the saved launcher. resolveActivity checks that it still has a
        // Home activity, else nothing is started.
        if (launcher != null && home.setPackage(launcher).resolveActivity(packageManager) != null) {
            startActivity(home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } else {
            Logs.logger.warn("No default launcher to forward to: %s.", launcher)
        }
        // Finishes on both paths, so this screen never stays open.
        finish()
    }
}
