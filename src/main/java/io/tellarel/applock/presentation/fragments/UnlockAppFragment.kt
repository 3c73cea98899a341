/*
 * Shows the app's own unlock screen and picks one of three inputs from the stored PASSWORD_TYPE
 * preference: a pattern view, a text password field or a PIN pad. Each input is wired to helper
 * listeners that get this fragment, and they report back through checkPassword. checkPassword
 * counts attempts and compares the entry with the stored secret. On a match it navigates home; on
 * a mismatch it updates the message, may take an intruder selfie and warns after five failures. A
 * forgot-password dialog, opened by a button or by an intent extra, shows the recovery question.
 * Fingerprint or biometric auth starts in onResume and is cancelled in onPause.
 */
package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Bundle
import android.provider.Settings
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.util.FingerprintAuth
import biometric.StartFingerprintRunnable
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import app.databinding.FragmentUnlockAppBinding
import app.listeners.CancelClickListener
import app.listeners.UnlockDialogClickListener
import applock.overlay.PasswordEditorActionListener
import fingerprint.FingerprintStartCallback
import io.tellarel.applock.R
import logging.Logs
import app.appset.AppSetHelper
import app.lock.ui.LockTextWatcher
import app.common.AppUtils

class UnlockAppFragment : Fragment() {

    /**
     * Assigned in onCreateView; every method that touches a view relies on that having run first.
     */
    lateinit var binding: FragmentUnlockAppBinding
    /**
     * Assigned in onViewCreated; onResume, checkPassword and showForgotPasswordDialog read it, so
     * they must not run before the view is created.
     */
    lateinit var prefs: SharedPreferences
    /**
     * True only when the preference (default true) is set and fingerprint hardware is usable; in
     * this class it only chooses the prompt text.
     */
    var fingerprintEnabled: Boolean = false
    /**
     * Uses an inclusive limit: a folded height of 700 or 640 counts as small, 701 does not. Small
     * screens get a smaller pattern, PIN buttons and password margin.
     */
    var smallScreen: Boolean = false
    /**
     * Reset to 0 whenever the view is created; checkPassword increments it on every call, matches
     * included.
     */
    var failedAttempts = 0
    /**
     * Keeps the last shown dialog so onDestroyView can dismiss it.
     */
    var forgotPasswordDialog: AlertDialog? = null


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned root view itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_unlock_app, container, false
        )
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("UnlockAppFragment")

        Logs.logger.entered()
        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        failedAttempts = 0 // Reset failed attempts counter
        // The infix `and` does not short-circuit, so hasFingerprintUsable is called even when the
        // preference is false.
        fingerprintEnabled =
            prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true) and AppUtils.hasFingerprintUsable()
        smallScreen = AppUtils.getFoldedScreenHeight(requireContext()) <= 700
        // Every lock type reads its secret from this one key, PATTERN_LOCK_KEY.
        val correctPassword = prefs.getString("PATTERN_LOCK_KEY", "").toString()
        // Defaults to PATTERN. Any value other than PATTERN or PASSWORD, including "6-PIN", goes
        // to the PIN branch below.
        val unlockPasswordType = prefs.getString("PASSWORD_TYPE", "PATTERN").toString()

        // Configure view based on lock type
        when (unlockPasswordType) {
            "PATTERN" -> {
                binding.messageText.text = AppUtils.getUnlockPrompt(
                    requireContext(), unlockPasswordType, fingerprintEnabled
                )
                binding.viewPinLockContainer.visibility = View.GONE
                binding.viewPasswordLockContainer.visibility = View.GONE
                binding.viewPatternLock.visibility = View.VISIBLE

                if (smallScreen) {
                    // Width and height get the same dimension, so the shrunken pattern view stays
                    // square.
                    val layoutParams = binding.viewPatternLock.layoutParams
                    layoutParams.width = resources.getDimensionPixelSize(R.dimen.small_pattern_lock_view_size)
                    layoutParams.height = resources.getDimensionPixelSize(R.dimen.small_pattern_lock_view_size)
                    binding.viewPatternLock.layoutParams = layoutParams
                }
                if (prefs.getBoolean("HIDE_PATTERN_LINES", false)) {
                    binding.viewPatternLock.setLineStyle(3)
                }
                if (!prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                    binding.viewPatternLock.disableVibration()
                }
                // The pattern branch passes the secret and null with 2, while the PIN branch
                // passes the type and secret with 4.
                binding.viewPatternLock.setOnPatternListener(AppSetHelper(this, correctPassword, null, 2))
            }

            "PASSWORD" -> {
                binding.messageText.text = AppUtils.getUnlockPrompt(
                    requireContext(), unlockPasswordType, fingerprintEnabled
                )
                binding.viewPinLockContainer.visibility = View.GONE
                binding.viewPatternLock.visibility = View.GONE

                if (smallScreen) {
                    val lp = binding.viewPasswordLockContainer.layoutParams
                    // The cast requires the container's layout params to support margins;
                    // otherwise it throws ClassCastException.
                    val marginLP = lp as ViewGroup.MarginLayoutParams
                    marginLP.bottomMargin =
                        resources.getDimensionPixelSize(R.dimen.small_password_container_margin)
                    binding.viewPasswordLockContainer.layoutParams = marginLP
                }
                // Made visible only after the small-screen margin has been applied.
                binding.viewPasswordLockContainer.visibility = View.VISIBLE

                // Show the keyboard
                AppUtils.requestFocusView(requireContext().applicationContext, binding.passwordDisplay)

                // Starts visible unless HIDE_PATTERN_LINES is set. The click lambda captures this
                // local, so each tap flips the current state.
                var isPasswordVisible = !prefs.getBoolean("HIDE_PATTERN_LINES", false)
                setPasswordVisible(isPasswordVisible)
                binding.toggleIcon.setOnClickListener {
                    isPasswordVisible = !isPasswordVisible
                    setPasswordVisible(isPasswordVisible)
                }

                // Registered before the editor action listener; both act on the same field.
                binding.passwordDisplay.addTextChangedListener(LockTextWatcher(this, 5))

                binding.passwordDisplay.setOnEditorActionListener(PasswordEditorActionListener(correctPassword, this))
            }

            else -> {
                // PIN type
                binding.messageText.text = AppUtils.getUnlockPrompt(
                    requireContext(), unlockPasswordType, fingerprintEnabled
                )
                binding.viewPatternLock.visibility = View.GONE
                binding.viewPasswordLockContainer.visibility = View.GONE

                if (smallScreen) {
                    binding.pinLockView.setButtonSize(
                        resources.getDimensionPixelSize(R.dimen.small_pin_lock_button_size)
                    )
                }
                // The HIDE_PATTERN_LINES preference also turns off the PIN button press animation.
                if (prefs.getBoolean("HIDE_PATTERN_LINES", false)) {
                    binding.pinLockView.disableButtonPressAnimation()
                }
                if (prefs.getBoolean("RANDOMIZE_PIN", false)) {
                    binding.pinLockView.enableLayoutShuffling()
                }
                if (!prefs.getBoolean("ENABLE_UNLOCK_VIBRATION", true)) {
                    binding.pinLockView.disableVibration()
                }
                // Made visible after all size, animation, shuffle and vibration settings are
                // applied.
                binding.viewPinLockContainer.visibility = View.VISIBLE

                // Attach the footer view to the PIN pad
                binding.pinLockView.attachIndicatorDots(binding.pinFooterView)

                // Adjust PIN length as needed
                if (unlockPasswordType == "6-PIN") {
                    // Only "6-PIN" gives six digits; every other PIN type falls to four.
                    binding.pinLockView.setPinLength(6)
                } else {
                    binding.pinLockView.setPinLength(4)
                }
                binding.pinLockView.setPinLockListener(AppSetHelper(this, unlockPasswordType, correctPassword, 4))
            }
        }
        // Listen for the Forgot Password button
        binding.forgotPasswordButton.setOnClickListener {
            showForgotPasswordDialog()
        }
        // Handle a forgot password request passed in the launching intent
        if (requireActivity().intent.getBooleanExtra("FORGOT_PASSWORD", false)) {
            // Lets an external launch open the recovery dialog straight away.
            showForgotPasswordDialog()
            // Removing the extra stops the dialog reopening when the view is recreated from the
            // same activity intent.
            requireActivity().intent.removeExtra("FORGOT_PASSWORD")
        }
        // Start the lock service if the required permissions are granted
        if (Settings.canDrawOverlays(requireContext()) &&
            AppUtils.hasUsageStatsPermission(requireContext())
        ) {
            Logs.logger.log("Starting AppLockService from UnlockAppFragment.")
            // Runs only when both overlay and usage-stats permissions are granted.
            AppUtils.startServiceIfPermitted(requireContext())
        }
    }

    /**
     * The counter rises before any comparison. Calls 1–5 compare normally, but from call 6 on the
     * method sets the warning and returns true without comparing. It returns true for a match or
     * past the limit, and false for a mismatch. UI work is guarded by isAdded, so a call that
     * arrives after detach skips requireContext, which would throw.
     */
    fun checkPassword(passwordType: String, correctPassword: String, enteredPassword: String): Boolean {
        Logs.logger.log("Unlocking AppLock. Password type: $passwordType")
        failedAttempts++

        if (failedAttempts > 5) {
            if (isAdded) {
                binding.messageText.text = getString(R.string.too_many_failed_attempts)
                Toast.makeText(
                    requireContext(),
                    getString(R.string.too_many_failed_attempts),
                    Toast.LENGTH_SHORT
                ).show()
            }
            return true
        } else if (enteredPassword == correctPassword) {
            Logs.logger.log("Right password.")
            val params = Bundle().apply {
                putString("password_type", passwordType)
            }
            AppUtils.sendAnalyticsEvent("right_password", params)

            if (isAdded) {
                binding.messageText.text = AppUtils.getCorrectCredentialHint(requireContext(), passwordType)
                val navController = findNavController()
                // A repeat success call made after navigating does not retry the action from the
                // home destination.
                if (navController.currentDestination?.id == R.id.unlockAppFragment) {
                    navController.navigate(R.id.action_unlockAppFragment_to_homeFragment)
                }
            }
            return true
        } else {
            Logs.logger.log("Wrong password. Password Type: $passwordType.")
            val params = Bundle().apply {
                putString("password_type", passwordType)
            }
            AppUtils.sendAnalyticsEvent("wrong_password", params)
            if (isAdded) {
                binding.messageText.text = AppUtils.getWrongCredentialMessage(requireContext(), passwordType)
                // Take intruder selfie if enabled
                val intruderSelfieEnabled = prefs.getBoolean("INTRUDER_SELFIE_ENABLED", false)

                if (intruderSelfieEnabled) {
                    // With the default of 4 and selfies enabled, failed calls 4 and 5 each capture
                    // a selfie; call 6 returns earlier.
                    val selfieAttempts = prefs.getInt("ATTEMPTS_BEFORE_INTRUDER_SELFIE", 4)

                    if (failedAttempts >= selfieAttempts) {
                        AppUtils.captureIntruderSelfie(
                            requireContext(),
                            requireContext().packageName
                        )
                    }
                }

                // Reached only on the fifth call, because the sixth takes the branch above. This
                // overwrites the wrong-credential message just set.
                if (failedAttempts >= 5) {
                    binding.messageText.text = getString(R.string.too_many_failed_attempts)
                    Toast.makeText(
                        requireContext(),
                        getString(R.string.too_many_failed_attempts),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
        return false
    }

    /**
     * Changing inputType resets the cursor, so the selection is moved back to the end of the text;
     * null text gives position 0.
     */
    fun setPasswordVisible(isVisible: Boolean) {
        if (isVisible) {
            binding.passwordDisplay.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        } else {
            binding.passwordDisplay.inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        binding.passwordDisplay.setSelection(binding.passwordDisplay.text?.length ?: 0)
        binding.toggleIcon.setImageResource(
            if (isVisible) R.drawable.icon_toggle_show else R.drawable.icon_toggle_hide
        )
    }

    fun showForgotPasswordDialog() {
        Logs.logger.log("Showing forgot password dialog.")
        // Returns before reading context-dependent resources once the fragment is detached.
        if (!isAdded) return

        val recoveryQuestionIndex = prefs.getInt("RECOVERY_QUESTION_INDEX", -1)
        // Index -1 means no question was saved; any other index must lie inside the
        // recovery_questions array, or the lookup throws.
        val recoveryQuestion = if (recoveryQuestionIndex != -1) {
            context?.resources?.getStringArray(R.array.recovery_questions)
                ?.get(recoveryQuestionIndex).toString()
        } else {
            getString(R.string.recovery_question_not_set)
        }

        val dialogView =
            LayoutInflater.from(context).inflate(R.layout.dialog_recovery_answer, null)
        val answerEditText = dialogView.findViewById<TextInputEditText>(R.id.answer_edit_text_view)


        // Show recovery answer dialog
        MaterialAlertDialogBuilder(requireContext()).apply {
            setTitle(getString(R.string.enter_your_recovery_answer))
            setMessage(recoveryQuestion)
            setView(dialogView)
            setPositiveButton(
                getString(R.string.submit),
                UnlockDialogClickListener(this@UnlockAppFragment, recoveryQuestionIndex, answerEditText)
            )
            setNegativeButton(
                getString(R.string.cancel),
                CancelClickListener()
            )
        }.also { forgotPasswordDialog = it.show() }
    }

    /**
     * With true it starts fingerprint auth at once. With false it posts a runnable to the root
     * view's queue, so it runs after the current frame. Exceptions are logged and not rethrown.
     */
    fun startFingerprintAuth(shouldStart: Boolean) {
        Logs.logger.entered()

        try {
            if (shouldStart) {
                FingerprintAuth.startFingerprintAuth(FingerprintStartCallback(this))
            } else {
                binding.root.post(StartFingerprintRunnable(this))
            }
        } catch (exception: Exception) {
            Logs.logger.logError(exception, "Error while starting fingerprint authentication.")
        }
    }

    override fun onStart() {
        super.onStart()
        Logs.logger.entered()
    }

    override fun onResume() {
        Logs.logger.entered()
        super.onResume()

        // Start fingerprint authentication
        val isFingerprintEnabled = prefs.getBoolean("IS_FINGERPRINT_LOCK_ACTIVE", true)
        val isBiometricEnabled = prefs.getBoolean("IS_BIOMETRIC_LOCK_ACTIVE", false)
        if (isBiometricEnabled and AppUtils.isBiometricAvailable(requireActivity())) {
            startFingerprintAuth(false)
        } else if (AppUtils.hasFingerprintUsable() and isFingerprintEnabled) {
            startFingerprintAuth(true)
        } else {
            Logs.logger.logResumed()
        }
    }

    override fun onPause() {
        Logs.logger.entered()
        super.onPause()
        // Pairs with the start in onResume, so auth is not left running while paused.
        AppUtils.cancelFingerprintAuth()
    }

    override fun onStop() {
        Logs.logger.entered()
        super.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logs.logger.entered()
        // The dialog window would otherwise outlive the destroyed view. The reference itself is
        // kept after dismissal.
        forgotPasswordDialog?.dismiss()
    }

    override fun onDestroy() {
        Logs.logger.entered()
        super.onDestroy()
    }
}
