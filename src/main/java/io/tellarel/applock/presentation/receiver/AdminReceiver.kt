package io.tellarel.applock.presentation.receiver

import android.app.admin.DeviceAdminReceiver

/** Device admin for uninstall protection; the Settings screen asks for it and checks that it is active. */
class AdminReceiver : DeviceAdminReceiver()
