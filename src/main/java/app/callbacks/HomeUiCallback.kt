package app.callbacks

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Titles home's tabs from the tab_categories array, one entry per page ([kind] is the caller's 16). */
class HomeUiCallback(private val titles: Array<String>, kind: Int) : TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        // position indexes titles directly. An array shorter than the page count throws when the
        // tabs are set up.
        tab.text = titles[position]
    }
}
