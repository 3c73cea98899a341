package usage

import android.accessibilityservice.AccessibilityServiceInfo
import android.app.usage.UsageStatsManager
import android.content.Context
import android.view.accessibility.AccessibilityManager
import android.view.inputmethod.InputMethodManager

/**
 * What the foreground finder needs to read usage events: the manager and the packages whose
 * windows come to the front without being the app the user is in (keyboards, accessibility
 * services, the system UI).
 */
class UsageStatsHelper(context: Context) {

    /**
     * Cast without a null check: if the usage stats service is missing, construction throws.
     */
    val usageStatsManager: UsageStatsManager =
        context.getSystemService(Context.USAGE_STATS_SERVICE) as UsageStatsManager

    /**
     * The system UI package is kept apart from the ignored sets below.
     */
    val exceptions: Set<String> = setOf("com.android.systemui")

    /**
     * Read once when the helper is built, so keyboards enabled later are not included. Empty when
     * the service is missing.
     */
    val ignoredPackages: Set<String> =
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.enabledInputMethodList?.map { it.packageName }?.toSet() ?: emptySet()

    /**
     * Enabled accessibility services of every feedback type; entries without resolve info are
     * dropped.
     */
    val accessibilityIgnoredPackages: Set<String> =
        (context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager)
            ?.getEnabledAccessibilityServiceList(AccessibilityServiceInfo.FEEDBACK_ALL_MASK)
            ?.mapNotNull { it.resolveInfo?.serviceInfo?.packageName }?.toSet() ?: emptySet()

    // No further exclusions are known.
    val excludedPackages: Set<String> = emptySet()
}
