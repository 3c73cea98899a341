package records

/** One intruder capture: when, in which app, and where its picture is. (The entity; issue 8.) */
data class IntruderRecord(val timestamp: Long, val appName: String, val imagePath: String)
