/*
 * Shows a screen for picking a recovery question from a string-array dropdown, with a save button
 * and, once a question is stored, a switch for turning off the secret answer. onCreateView must
 * run first because it sets binding, which onViewCreated and the teardown callbacks then use.
 * onViewCreated reads shared preferences to choose between first-time setup and change mode. It
 * then wires listener objects that are each handed this fragment, so its public binding, prefs,
 * editor and selectedQuestionIndex are state shared with them.
 */
package io.tellarel.applock.presentation.fragments

import app.common.AppUtils
import app.databinding.SecretAnswerBindingBase
import app.listeners.RecoveryAnswerClickListener
import listeners.RecoveryQuestionItemClickListener
import app.ui.listeners.SwitchChangeListener
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import io.tellarel.applock.R

class SetRecoveryQuestionFragment : Fragment() {

    lateinit var binding: SecretAnswerBindingBase
    lateinit var prefsEditor: SharedPreferences.Editor
    lateinit var prefs: SharedPreferences
    /**
     * Starts at -1, the same value that marks RECOVERY_QUESTION_INDEX as unset; nothing in this
     * class changes it.
     */
    var selectedQuestionIndex = -1


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_set_recovery_question,
            container,
            false
        )
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        // Closes any open popup and detaches the adapter before the view is destroyed, so the
        // dropdown stops referencing it.
        binding.dropdownRecoveryQuestion.dismissDropDown()
        binding.dropdownRecoveryQuestion.setAdapter(null)
        super.onDestroyView()
    }

    override fun onPause() {
        // Keeps the popup from staying open while the fragment is paused.
        binding.dropdownRecoveryQuestion.dismissDropDown()
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("SetRecoveryQuestionFragment")

        // One editor is created per view and shared with the listeners through this fragment.
        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", MODE_PRIVATE)
        prefsEditor = prefs.edit()


        // Any stored index other than -1 counts as set, so index 0, the first question, counts
        // too.
        val alreadySetRecoveryQuestion: Boolean =
            prefs.getInt("RECOVERY_QUESTION_INDEX", -1) != -1


        // Toolbar
        binding.toolbar.setNavigationIcon(R.drawable.icon_back_arrow)
        binding.toolbar.setNavigationOnClickListener { requireActivity().onBackPressed() }
        // In change mode the answer field is hidden only when the stored disabled flag is true; in
        // first-time setup the field and the switch are always hidden.
        if (alreadySetRecoveryQuestion) {
            binding.toolbar.title = getString(R.string.change_recovery_question)
            binding.textSecretAnswer.visibility =
                if (prefs.getBoolean("SECRET_ANSWER_DISABLED", false)) View.GONE else View.VISIBLE
            binding.switchDisableSecretAnswer.visibility = View.VISIBLE
        } else {
            binding.toolbar.title = getString(R.string.set_recovery_question)
            binding.textSecretAnswer.visibility = View.GONE
            binding.switchDisableSecretAnswer.visibility = View.GONE
        }

        // Recovery Question Text
        val recoveryQuestions = resources.getStringArray(R.array.recovery_questions)
        val arrayAdapter =
            ArrayAdapter(requireContext(), R.layout.item_dropdown_list, recoveryQuestions)
        binding.dropdownRecoveryQuestion.setAdapter(arrayAdapter)
        binding.dropdownRecoveryQuestion.onItemClickListener = RecoveryQuestionItemClickListener(this@SetRecoveryQuestionFragment)

        // Save Recovery Question Button
        binding.buttonSaveRecoveryQuestion.setOnClickListener(RecoveryAnswerClickListener(this@SetRecoveryQuestionFragment, alreadySetRecoveryQuestion))

        // Disable Secret Answer Switch
        binding.switchDisableSecretAnswer.isChecked = prefs.getBoolean("SECRET_ANSWER_DISABLED", false)
        binding.switchDisableSecretAnswer.setOnCheckedChangeListener(SwitchChangeListener(this@SetRecoveryQuestionFragment, 2))
    }

}
