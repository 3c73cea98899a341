package app.listeners

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import app.common.AppUtils
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.SetRecoveryQuestionFragment

/**
 * Saves the recovery question (its position in `recovery_questions`) and the answer under
 * `RECOVERY_ANSWER`, the key the unlock screen's forgot-password dialog checks. When changing, the
 * stored question stays if none is picked; the answer may be left out while the secret answer is
 * disabled.
 */
class RecoveryAnswerClickListener(val fragment: SetRecoveryQuestionFragment, val alreadySet: Boolean) :
    View.OnClickListener {
    override fun onClick(view: View) {
        val prefs = fragment.prefs
        val index = if (fragment.selectedQuestionIndex == -1 && alreadySet)
            prefs.getInt("RECOVERY_QUESTION_INDEX", -1) else fragment.selectedQuestionIndex
        val answer = fragment.binding.answerInputEditText.text?.toString()?.trim().orEmpty()
        if (index == -1 || (answer.isEmpty() && !prefs.getBoolean("SECRET_ANSWER_DISABLED", false))) {
            AppUtils.showShortToast(fragment.requireContext(), fragment.getString(R.string.recovery_fields_missing_toast))
            return
        }
        fragment.prefsEditor.putInt("RECOVERY_QUESTION_INDEX", index)
        if (answer.isNotEmpty()) fragment.prefsEditor.putString("RECOVERY_ANSWER", answer)
        fragment.prefsEditor.apply()
        AppUtils.showShortToast(fragment.requireContext(), fragment.getString(R.string.recovery_question_saved_toast))
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
