// Temporary: stands in for the app's own AppLockService (src/main/java/.../AppLockService.kt, still on
// the exclusion list; issue 7) so that AppUtils can name it. Delete this file when that one joins
// the build.
package io.tellarel.applock.presentation.service

import android.app.Service
import android.content.Intent
import android.os.IBinder

class AppLockService : Service() {
    override fun onBind(intent: Intent?): IBinder? = null
}
