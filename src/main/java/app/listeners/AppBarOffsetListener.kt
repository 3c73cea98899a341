package app.listeners

import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout

/** Registered by home on its app bar; nothing there follows the offset, so it only receives it. */
class AppBarOffsetListener(private val fragment: Fragment) : AppBarLayout.OnOffsetChangedListener {

    /**
     * The offset is received and ignored. Anything that should follow the app bar needs code here.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    }
}
