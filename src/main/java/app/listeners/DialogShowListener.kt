/*
 * When a dialog shows, this stretches the HomeFragment's dialog window to full width, with its
 * height wrapping the content. Both action values apply the same layout, and nothing happens if
 * the window is null.
 */
package app.listeners

import android.content.DialogInterface
import android.view.ViewGroup
import android.view.Window
import io.tellarel.applock.presentation.fragments.HomeFragment

class DialogShowListener(val fragment: HomeFragment, val action: Int) :
    DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface?) {
        if (action == 0) {
            val window: Window? = fragment.dialog!!.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        } else {
            val window: Window? = fragment.dialog!!.window
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
    }
}
