package app.listeners

import android.content.Context
import android.os.Build
import logging.Logs
import androidx.activity.result.ActivityResultCallback
import app.resolvers.ContextValueResolver
import com.google.firebase.FirebaseCommonRegistrar

/**
 * A callback implementation that combines [ActivityResultCallback] and [ContextValueResolver]
 * interfaces to resolve app metadata and handle notification permission results
 * in the application.
 *
 * This class resolves either the app's minimum SDK version or the installer package
 * of the application, and handles the result of a notification permission request.
 *
 * @param type Resolution type:
 *             - `1` for the app's minimum SDK version
 *             - any other value for the installer package
 * @see ActivityResultCallback
 * @see ContextValueResolver
 */
class NotificationPermissionCallback(
    val type: Int
) : ActivityResultCallback<Boolean>, ContextValueResolver {

    /**
     * Resolves the app's minimum SDK version or its installer package
     * based on the specified [type].
     *
     * @param context The [Context] used to access system services and metadata.
     * @return The resolved information as a [String]:
     *         - For `type == 1`, the app's minimum SDK version, or an empty string when
     *           the application info is missing or the device runs below API 24.
     *         - Otherwise, the sanitized installer package name, or an empty string if unknown.
     */
    override fun resolve(context: Context): String = when (type) {
        // ApplicationInfo.minSdkVersion exists from API 24 on. On older devices, takeIf returns
        // null and the result is an empty string.
        1 -> context.applicationInfo
            ?.takeIf { Build.VERSION.SDK_INT >= Build.VERSION_CODES.N }
            ?.minSdkVersion
            ?.toString() ?: ""
        else -> context.packageManager.getInstallerPackageName(context.packageName)
            ?.let(FirebaseCommonRegistrar::safeValue) ?: ""
    }

    /**
     * Handles the result of a notification permission request.
     *
     * This method is triggered when the user responds to the request for notification
     * permissions. It logs whether the permission was granted or denied.
     *
     * @param isGranted The result of the permission request. Must be a [Boolean].
     */
    override fun onActivityResult(isGranted: Boolean) {
        if (isGranted) {
            Logs.logger.info("Notification permission granted.")
        } else {
            Logs.logger.info("Notification permission denied.")
        }
    }
}
