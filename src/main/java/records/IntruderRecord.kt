package records

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One intruder capture: when, in which app, and where its photo is; a row of the `intruders` table. */
@Entity(tableName = "intruders")
data class IntruderRecord(@PrimaryKey val timestamp: Long, val appName: String, val imagePath: String)
