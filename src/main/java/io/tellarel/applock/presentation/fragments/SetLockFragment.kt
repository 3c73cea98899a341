package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.common.AppUtils
import app.databinding.FragmentSetLockBinding
import app.delegate.TaggedDelegate
import app.listeners.SpinnerSelectionListener
import app.lock.ui.LockTextWatcher
import com.msinghal34.pinlockview.PinLockListener
import io.tellarel.applock.R
import logging.Logs

/** Sets the lock: the user picks a lock type (pattern, password, 4- or 6-digit PIN) and enters it once. */
class SetLockFragment : Fragment() {

    lateinit var binding: FragmentSetLockBinding
    lateinit var prefs: SharedPreferences
    var changingPassword = false
    var selectedType = "PATTERN"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_set_lock, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("SetLockFragment")
        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        // True when an existing lock is being changed: a back arrow is shown, and saving goes up
        // instead of home.
        changingPassword = arguments?.getBoolean("changingPassword", false) ?: false
        if (changingPassword) {
            binding.toolbar.setNavigationIcon(androidx.appcompat.R.drawable.abc_ic_ab_back_material)
            binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }

        val items = resources.getStringArray(R.array.password_types)
        // indexOf gives -1 for a missing or unknown stored type; coerceAtLeast(0) then falls back
        // to PATTERN.
        val current = TYPES.indexOf(prefs.getString("PASSWORD_TYPE", "PATTERN")).coerceAtLeast(0)
        // As on the intruder screen: the spinner up to API 23, the exposed dropdown above.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, items)
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            binding.layoutPasswordTypeMaterial.visibility = View.GONE
            binding.layoutPasswordTypeSpinner.visibility = View.VISIBLE
            binding.spinnerPasswordType.adapter = adapter
            binding.spinnerPasswordType.setSelection(current, false)
            binding.spinnerPasswordType.onItemSelectedListener = SpinnerSelectionListener(this, items, 1)
        } else {
            binding.textPasswordType.setAdapter(adapter)
            binding.textPasswordType.setText(items[current], false)
            // The position indexes TYPES, so R.array.password_types must keep the order of TYPES.
            binding.textPasswordType.setOnItemClickListener { _, _, position, _ -> onPasswordTypeSelected(items, position) }
        }

        binding.viewPatternLock.setOnPatternListener(TaggedDelegate(this, 0))
        binding.viewPinLock.attachIndicatorDots(binding.viewIndicatorDots)
        binding.viewPinLock.setPinLockListener(object : PinLockListener {
            // Saved under the current selectedType, so the stored type is 4-PIN or 6-PIN as
            // picked.
            override fun onComplete(pin: String): Boolean = saveLock(selectedType, pin)
        })
        binding.passwordDisplay.addTextChangedListener(LockTextWatcher(this, 4))
        binding.passwordDisplay.setOnEditorActionListener { textView, actionId, _ ->
            val password = textView.text.toString()
            // Saves only on Done with a non-empty text. The && skips saveLock otherwise, and false
            // leaves the action to the default handling.
            actionId == EditorInfo.IME_ACTION_DONE && password.isNotEmpty() && saveLock("PASSWORD", password)
        }
        // Local state captured by the toggle listener; the password starts hidden on every view
        // creation.
        var passwordVisible = false
        setPasswordVisible(passwordVisible)
        binding.passwordToggle.setOnClickListener {
            passwordVisible = !passwordVisible
            setPasswordVisible(passwordVisible)
        }
        // Shows the input of the stored type at start, before any pick is made.
        onPasswordTypeSelected(items, current)
    }

    /** Shows the input of the lock type at [position] (pattern, password, 4-PIN, 6-PIN). */
    fun onPasswordTypeSelected(items: Array<String>, position: Int) {
        // position must lie in 0..3, the indices of TYPES.
        selectedType = TYPES[position]
        Logs.logger.info("Selected lock type: %s (%s)", selectedType, items[position])
        binding.textPasswordState.text = AppUtils.getUnlockPrompt(requireContext(), selectedType, false)
        binding.viewPatternLock.visibility = if (selectedType == "PATTERN") View.VISIBLE else View.GONE
        binding.viewPasswordLockContainer.visibility = if (selectedType == "PASSWORD") View.VISIBLE else View.GONE
        // Both PIN types share one container; only the PIN length differs.
        binding.viewPinLockContainer.visibility = if (selectedType.endsWith("PIN")) View.VISIBLE else View.GONE
        if (selectedType.endsWith("PIN")) {
            binding.viewPinLock.setPinLength(if (selectedType == "6-PIN") 6 else 4)
        }
    }

    fun setPasswordVisible(isVisible: Boolean) {
        binding.passwordDisplay.inputType = InputType.TYPE_CLASS_TEXT or
            if (isVisible) InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD else InputType.TYPE_TEXT_VARIATION_PASSWORD
        // Keeps the cursor at the end after the inputType change.
        binding.passwordDisplay.setSelection(binding.passwordDisplay.text?.length ?: 0)
        binding.passwordToggle.setImageResource(if (isVisible) R.drawable.icon_toggle_show else R.drawable.icon_toggle_hide)
    }

    /** The one writer of the lock: stores its type and key, then leaves (up when changing it, else home). */
    fun saveLock(type: String, key: String): Boolean {
        Logs.logger.info("Saving lock of type %s", type)
        // PATTERN_LOCK_KEY holds the key for every type, not only patterns; apply() writes in the
        // background.
        prefs.edit().putString("PASSWORD_TYPE", type).putString("PATTERN_LOCK_KEY", key).apply()
        val navController = findNavController()
        if (changingPassword) {
            navController.navigateUp()
        } else if (navController.currentDestination?.id == R.id.setLockFragment) {
            navController.navigate(R.id.action_setLockFragment_to_homeFragment)
        }
        return true
    }

    companion object {
        /** PASSWORD_TYPE values, in the order of R.array.password_types. */
        val TYPES = arrayOf("PATTERN", "PASSWORD", "4-PIN", "6-PIN")
    }
}
