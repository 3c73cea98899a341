package io.tellarel.applock.presentation.fragments

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.background.LoadIntruderRecordsJob
import app.common.AppUtils
import app.databinding.IntruderSettingsBindingBase as FragmentIntruderSelfieBinding
import app.listeners.IntruderSelfieClickListener
import io.tellarel.applock.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.Logs

/**
 * Settings screen for intruder selfies: the on/off switch, the failed-attempt limit and a hint
 * shown while notifications are not allowed.
 */
class IntruderSelfieFragment : Fragment() {
    lateinit var binding: FragmentIntruderSelfieBinding
    lateinit var prefs: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    /**
     * Kept so an open dialog can be dismissed before a new one replaces it and when the view is
     * destroyed.
     */
    var dialog: AlertDialog? = null

    // Launcher for the permissions requested from the selfie switch
    val launcher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { granted ->
        val cameraGranted = AppUtils.hasCameraPermission(requireContext())
        // Both permissions are re-read through AppUtils rather than taken from the result map.
        val notificationsGranted = AppUtils.canPostNotifications(requireContext())

        if (cameraGranted) {
            editor.putBoolean("INTRUDER_SELFIE_ENABLED", true).apply()
            binding.selfieSwitch.isChecked = true
        } else if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
            editor.putBoolean("INTRUDER_SELFIE_ENABLED", false).apply()
            binding.selfieSwitch.isChecked = false
            dialog?.dismiss()
            dialog = AlertDialog.Builder(requireContext())
                .setTitle(getString(R.string.need_permission))
                .setMessage(getString(R.string.need_permission_description))
                .setPositiveButton(getString(R.string.open_settings)) { dialog, _ ->
                    AppUtils.openPermissionSettings(requireContext())
                    dialog.dismiss()
                }
                .setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.dismiss()
                }
                .show()
        } else {
            // Denied while a rationale is still due: unchecking runs the off branch, which saves
            // the setting as false.
            binding.selfieSwitch.isChecked = false
        }
        // The notification hint is updated whatever the camera result was.
        if (notificationsGranted) {
            binding.textMissingNotificationPermission.visibility = View.GONE
        } else {
            binding.textMissingNotificationPermission.visibility = View.VISIBLE
        }
    }

    /**
     * Assumes the attempt_limit array is ordered so that position i means a limit of i + 1.
     */
    fun setAttemptLimit(list: Array<String>, which: Int) {
        // which is the 0-indexed position of the selected item
        Logs.debug("Selected attempt limit: %s", list[which])
        val selectedLimit = which + 1 // Convert index to value (e.g., index 2 is limit 3)

        // Update the description text to reflect the saved preference
        binding.attemptLimitDescription.text = getString(
            R.string.attempt_limit_description,
            selectedLimit.toString()
        )

        // Save the selected attempt limit to SharedPreferences
        prefs.edit().putInt("ATTEMPTS_BEFORE_INTRUDER_SELFIE", selectedLimit).apply()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentIntruderSelfieBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("IntruderSelfieFragment")
        Logs.debug()
        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        editor = prefs.edit()

        // Each time this view is created, both pending-intruder flags are cleared.
        editor.putBoolean("PENDING_INTRUDER_REVIEW", false).apply()
        editor.putBoolean("PENDING_INTRUDER_NOTIFICATION", false).apply()

        val settingsSwitch = binding.selfieSwitch

        binding.toolbar.setNavigationOnClickListener(IntruderSelfieClickListener(this, 0))

        // Check if intruder detection is enabled in prefs
        val intruderDetectionEnabled = prefs.getBoolean("INTRUDER_SELFIE_ENABLED", false)
        // Check if the app has permission to take photos
        if (intruderDetectionEnabled && !AppUtils.hasCameraPermission(requireContext())) {
            // If enabled in prefs but permission is missing, disable it
            editor.putBoolean("INTRUDER_SELFIE_ENABLED", false).apply()
        }
        // Now, set the state of the toggle switch explicitly based on the *verified* state
        val isEnabledAndAllowed = intruderDetectionEnabled && AppUtils.hasCameraPermission(
            requireContext()
        )
        binding.selfieSwitch.isChecked = isEnabledAndAllowed


        // Attached after the initial isChecked above, so restoring the saved state doesn't run
        // this listener.
        binding.selfieSwitch.setOnCheckedChangeListener { switch, isChecked ->
            if (isChecked) {
                // Check if the CAMERA permission has been granted
                if (AppUtils.hasCameraPermission(requireContext())) {
                    editor.putBoolean("INTRUDER_SELFIE_ENABLED", true).apply()
                    binding.attemptsSlider.isFocusable = true
                    settingsSwitch.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else if (shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    // An earlier request was denied. Unchecking here calls this listener again
                    // with false, so the off branch also runs: the pref is written as false and
                    // the disabled drawable is set.
                    binding.selfieSwitch.isChecked = false
                    dialog = AlertDialog.Builder(requireContext())
                        .setTitle(getString(R.string.need_permission))
                        .setMessage(getString(R.string.need_permission_description))
                        .setPositiveButton(getString(R.string.open_settings)) { dialog1, _ ->
                            AppUtils.openPermissionSettings(requireContext())
                            dialog1.dismiss()
                        }
                        .setNegativeButton(getString(R.string.cancel)) { dialog1, _ ->
                            binding.selfieSwitch.isChecked = false
                            dialog1.dismiss()
                        }
                        .show()
                } else {
                    // First request, or denied for good. The result is handled by the launcher,
                    // which updates both the switch and the notification hint.
                    launcher.launch(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.POST_NOTIFICATIONS
                        )
                    )
                }
            } else {
                // Turning the feature off also makes the attempts slider non-focusable and shows
                // the disabled icon; turning it on above undoes both.
                editor.putBoolean("INTRUDER_SELFIE_ENABLED", false).apply()
                binding.attemptsSlider.isFocusable = false
                settingsSwitch.setCompoundDrawablesWithIntrinsicBounds(
                    R.drawable.disabled_settings_24px,
                    0,
                    0,
                    0
                )
            }
        }

        // Determine if spinner should be used based on the SDK version
        val useSpinner = Build.VERSION.SDK_INT <= Build.VERSION_CODES.M
        // API 23 and lower use the spinner, newer versions the dropdown. onPause and onDestroyView
        // must use the same version check.
        if (useSpinner) {
            binding.dropdownLayout.visibility = View.GONE
            binding.spinnerLayout.visibility = View.VISIBLE
        } else {
            binding.dropdownLayout.visibility = View.VISIBLE
            binding.spinnerLayout.visibility = View.GONE
        }

        // Load the saved attempt limit and update the UI
        val savedLimit = prefs.getInt("ATTEMPTS_BEFORE_INTRUDER_SELFIE", 4) // Default to 4
        // Update the description TextView
        binding.attemptLimitDescription.text = getString(
            R.string.attempt_limit_description,
            savedLimit.toString()
        )

        // savedLimit - 1 is used as an index below, so the stored limit must lie between 1 and the
        // array size. The default of 4 needs at least four entries.
        val attemptLimitList = resources.getStringArray(R.array.attempt_limit)
        // The joined text of the options is not used further
        attemptLimitList.joinToString()
        val adapter = ArrayAdapter(
            /* context = */ requireContext(),
            /* resource = */ R.layout.item_dropdown_list,
            /* objects = */ attemptLimitList
        )
        if (useSpinner) {
            binding.attemptSpinner.setAdapter(adapter)
            // Set the initial value to the currently saved limit
            binding.attemptSpinner.setSelection(savedLimit - 1, false) // index (value - 1)

            // Update the description when an item is selected from the Spinner
            binding.attemptSpinner.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        setAttemptLimit(
                            attemptLimitList,
                            position
                        )
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                    }
                }

        } else {
            // filter = false keeps setText from filtering the list, so every option stays visible
            // when the dropdown opens.
            binding.attemptDropdown.setAdapter(adapter)
            // Set the initial value to the currently saved limit
            binding.attemptDropdown.setText(
                /* text = */ attemptLimitList[savedLimit - 1],
                /* filter = */ false
            ) // index (value - 1)
            // Listen for item clicks on the dropdown
            binding.attemptDropdown.setOnItemClickListener { _, _, position, _ ->
                setAttemptLimit(
                    attemptLimitList,
                    position
                )
            }
        }

        val hasPermission = AppUtils.canPostNotifications(requireContext())
        if (hasPermission) {
            binding.textMissingNotificationPermission.visibility = View.GONE
        } else {
            binding.textMissingNotificationPermission.visibility = View.VISIBLE
        }
        // Tapping the hint opens system settings so the user can grant the notification
        // permission.
        binding.textMissingNotificationPermission.setOnClickListener(IntruderSelfieClickListener(this, 1))

        // The application context is taken before launching because requireContext() throws once
        // the fragment is detached. The job runs on IO and is cancelled with the view lifecycle.
        val applicationContext = requireContext().applicationContext
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            LoadIntruderRecordsJob(applicationContext, this@IntruderSelfieFragment).run()
        }
    }

    override fun onPause() {
        Logs.debug()
        // The dropdown is only shown above API 23, so it only needs closing there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            binding.attemptDropdown.dismissDropDown()
        }
        super.onPause()
    }

    override fun onDestroyView() {
        Logs.debug()
        // Clears the listener or adapter of whichever widget was used. Any dialog is dismissed so
        // it doesn't outlive the view.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M) {
            binding.attemptSpinner.onItemSelectedListener = null
        } else {
            binding.attemptDropdown.dismissDropDown()
            binding.attemptDropdown.setAdapter(null)
        }
        dialog?.dismiss()
        super.onDestroyView()
    }


}
