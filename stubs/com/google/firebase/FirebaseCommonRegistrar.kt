// Stand-in for firebase-common's FirebaseCommonRegistrar: only its safeValue (makes a package name
// safe as a platform-info value), which NotificationPermissionCallback's resolver calls.
package com.google.firebase

object FirebaseCommonRegistrar {
    @JvmStatic
    fun safeValue(value: String): String = value.replace(' ', '_').replace('/', '_')
}
