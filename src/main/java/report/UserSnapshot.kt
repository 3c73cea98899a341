package report

import model.AppEntry

/** What the user document tells of the device and its apps. */
data class UserSnapshot(
    val installerPackage: String,
    val device: Map<String, Any>,
    val display: Map<String, Any>,
    val appsCount: Int,
    val lockedAppsCount: Int,
    val apps: List<AppEntry>,
)
