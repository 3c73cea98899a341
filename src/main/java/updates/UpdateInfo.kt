package updates

/** The user document being written: its uid, for the log. */
class UpdateInfo(val uid: String)
