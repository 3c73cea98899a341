package model

/** A lock-screen background on the Themes screen; resId 0 is the custom wallpaper entry. */
data class ThemeItem(val resId: Int, val description: String)
