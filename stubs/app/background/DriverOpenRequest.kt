// Stands in for the lambda Room's connection pool opens a database file with (internal to room-runtime): the driver and the file name.
package app.background

import androidx.sqlite.SQLiteDriver

class DriverOpenRequest(val driver: SQLiteDriver, val fileName: String)
