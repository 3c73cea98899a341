package listeners

import android.view.View
import android.widget.AdapterView
import io.tellarel.applock.presentation.fragments.SetRecoveryQuestionFragment

/** Remembers the recovery question picked from the dropdown, by its position in `recovery_questions`. */
class RecoveryQuestionItemClickListener(val fragment: SetRecoveryQuestionFragment) : AdapterView.OnItemClickListener {
    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // The dropdown position is stored as the index, so the list must keep the order of
        // `recovery_questions`.
        fragment.selectedQuestionIndex = position
    }
}
