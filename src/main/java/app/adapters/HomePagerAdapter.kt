package app.adapters

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.listeners.AllAppsFragment
import app.listeners.LockedAppsFragment

/** Home's two pages: 0 All apps, 1 Locked apps. */
class HomePagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    /**
     * This count must match the number of titles in tab_categories, because HomeUiCallback indexes
     * that array by position.
     */
    override fun getItemCount(): Int = 2

    /**
     * Any position other than 0 gives the Locked apps page.
     */
    override fun createFragment(position: Int): Fragment =
        if (position == 0) AllAppsFragment() else LockedAppsFragment()
}
