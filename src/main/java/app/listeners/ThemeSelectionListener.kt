/*
 * Swaps the theme list shown in the recycler view when a toggle-group button becomes checked. The
 * pattern button shows gradient themes, dark shows dark themes, and wallpaper shows wallpaper
 * themes. Each swap builds a new ThemeItemAdapter with the same selectedTheme captured when this
 * listener was created.
 */
package app.listeners

import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.ThemesFragment
import app.databinding.ThemeChooserBaseBinding
import unnamed.ThemeItemAdapter
import com.google.android.material.button.MaterialButtonToggleGroup

class ThemeSelectionListener(
    val fragment: ThemesFragment,
    val selectedTheme: String,
    val binding: ThemeChooserBaseBinding
) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup, checkedId: Int, isChecked: Boolean) {
        // The group also reports the button being unchecked, so only the newly checked one acts.
        // An unknown id leaves the current adapter in place.
        if (isChecked) {
            if (checkedId == R.id.pattern) {
                val patternAdapter = ThemeItemAdapter(
                    fragment.requireContext(),
                    fragment.gradientThemes,
                    selectedTheme,
                    null
                )
                binding.recyclerView.adapter = patternAdapter
            } else if (checkedId == R.id.dark) {
                val darkAdapter = ThemeItemAdapter(
                    fragment.requireContext(),
                    fragment.darkThemes,
                    selectedTheme,
                    null
                )
                binding.recyclerView.adapter = darkAdapter
            } else if (checkedId == R.id.wallpaper) {
                // Only the wallpaper adapter receives the fragment as its last argument; the
                // others get null.
                val wallpaperAdapter = ThemeItemAdapter(
                    fragment.requireContext(),
                    fragment.wallpaperThemes,
                    selectedTheme,
                    fragment
                )
                binding.recyclerView.adapter = wallpaperAdapter
            }
        }
    }
}
