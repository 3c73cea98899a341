package unnamed

/** Marks the host (ThemesFragment) that ThemeItemAdapter's custom wallpaper entry opens the picker for. */
interface ThemeSelectionListener
