package io.tellarel.applock.presentation.receiver

import android.app.admin.DeviceAdminReceiver

/** The device admin that protects the app from being uninstalled. */
class AdminReceiver : DeviceAdminReceiver()
