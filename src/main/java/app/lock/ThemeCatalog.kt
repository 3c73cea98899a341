package app.lock

import io.tellarel.applock.R

/** The lock screens' preset backgrounds, `R.drawable.theme_*`, by saved name. */
object ThemeCatalog {

    /**
     * Takes the name with or without the `theme_` prefix ("c_000000" is the default; the themes
     * screen saves the entry name "theme_c_000000"); an unknown name gives the black theme.
     */
    fun getBackgroundVectorResId(name: String?): Int {
        val entry = if (name.isNullOrEmpty()) "theme_c_000000"
        else if (name.startsWith("theme_")) name else "theme_$name"
        return try {
            R.drawable::class.java.getField(entry).getInt(null)
        } catch (e: ReflectiveOperationException) {
            R.drawable.theme_c_000000
        }
    }
}
