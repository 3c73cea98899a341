/*
 * Forwards spinner selections to one of two fragments, chosen by kind. Kind 0 casts the fragment
 * to IntruderSelfieFragment and sets the attempt limit; any other value casts it to
 * SetLockFragment. A mismatched fragment throws ClassCastException.
 */
package app.listeners

import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import io.tellarel.applock.presentation.fragments.IntruderSelfieFragment
import io.tellarel.applock.presentation.fragments.SetLockFragment

class SpinnerSelectionListener(val fragment: Fragment, val items: Array<String>, val kind: Int) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        if (kind == 0) {
            (fragment as IntruderSelfieFragment).setAttemptLimit(items, position)
        } else {
            (fragment as SetLockFragment).onPasswordTypeSelected(items, position)
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>) {
    }
}
