/*
 * About screen. It fills in the version text, makes the link texts clickable, and wires the social
 * and developer image views to open their URLs in a browser. It also shows the privacy options and
 * secret answer rows only when the consent check and a preference call for them. A rapid tap
 * streak on the version text vibrates and later toggles the hidden developer layout and debug
 * report row. Several taps are handed to AboutClickListener with integer codes, and any open
 * dialog is dismissed when the view is destroyed.
 */
package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import com.google.android.material.imageview.ShapeableImageView
import app.common.AppUtils
import app.ads.ConsentHelper
import app.databinding.AboutBaseBinding
import androidx.appcompat.app.AlertDialog
import app.listeners.AboutClickListener
import io.tellarel.applock.R

class AboutFragment : Fragment() {
    lateinit var binding: AboutBaseBinding
    lateinit var prefs: SharedPreferences
    /**
     * Cleared from view only through dismiss in onDestroyView, so a dialog left open does not
     * outlive the fragment's view.
     */
    var dialog: AlertDialog? = null
    /**
     * Length of the current fast-tap streak on the version text. It is reset to 1 by a slow tap
     * and to 0 after the developer toggle fires.
     */
    var clickCount = 0
    /**
     * Timestamp in ms of the previous version-text tap. It is compared against the current tap to
     * decide whether the streak continues.
     */
    var lastClickTime: Long = 0L

    /**
     * Takes Any and uses its toString() as the URI, so callers can pass a string resource result
     * directly. Any failure to start the view activity, such as no browser being present, shows a
     * long toast instead of crashing.
     */
    fun openUrl(url: Any) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, url.toString().toUri()))
        } catch (e: Exception) {
            Toast.makeText(
                requireContext(),
                getString(R.string.no_browser_found_toast), Toast.LENGTH_LONG
            ).show()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AboutBaseBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dismissing any shown dialog here keeps it from staying attached to a window whose views
        // are gone.
        dialog?.dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("AboutFragment")
        prefs = requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)
        val versionText = binding.versionText
        val textCredits = binding.creditsText
        val developerLayout = binding.developerLayout
        val toolbar = binding.toolbar
        val textFAQs = binding.faqsText
        val privacyOptionsText = binding.textPrivacyOptions
        val textPrivacyPolicy = binding.privacyPolicyText
        val textTerms = binding.termsText
        val textWebsite = binding.websiteText
        val buttonFacebook = binding.facebookIcon
        val buttonTelegram = binding.telegramIcon
        val buttonInsta = binding.instagramIcon
        val buttonDebugSupport = binding.textSendDebugReport
        val buttonSecretAnswer = binding.textSecretAnswer

        // The toolbar's back arrow and the other AboutClickListener users differ only by the
        // integer passed as the second argument.
        toolbar.setNavigationOnClickListener(AboutClickListener(this, 0))

        buttonSecretAnswer.run {
            // The secret answer row stays visible unless SECRET_ANSWER_DISABLED has been stored as
            // true. A missing key counts as not disabled.
            visibility = if (!prefs.getBoolean("SECRET_ANSWER_DISABLED", false))
                View.VISIBLE
            else View.GONE
        }

        // LinkMovementMethod makes the link spans inside these texts respond to taps; without it,
        // the links would render but do nothing.
        textCredits.apply { movementMethod = LinkMovementMethod.getInstance() }
        textFAQs.apply { movementMethod = LinkMovementMethod.getInstance() }
        textTerms.apply { movementMethod = LinkMovementMethod.getInstance() }
        textPrivacyPolicy.apply { movementMethod = LinkMovementMethod.getInstance() }
        textWebsite.apply { movementMethod = LinkMovementMethod.getInstance() }

        val isPrivacyOptionsRequired = ConsentHelper.isPrivacyOptionsRequired(requireContext())


        // The privacy options row appears only when the consent SDK requires privacy options.
        if (isPrivacyOptionsRequired) {
            privacyOptionsText.apply {
                visibility = View.VISIBLE
                setOnClickListener {
                    AppUtils.vibrateDevice(requireContext())
                    AboutClickListener(this@AboutFragment, 1).onClick(it)
                }
            }
        } else {
            privacyOptionsText.visibility = View.GONE
        }

        versionText.text = getString(R.string.version_text, "2.1.2")
        // The debug report row starts hidden on every view creation. Only the tap streak below can
        // reveal it.
        buttonDebugSupport.visibility = View.GONE
        versionText.setOnClickListener {
            val currentTime = System.currentTimeMillis()
            // A tap within MAX_TAP_INTERVAL_MS ms of the previous one extends the streak; a
            // slower tap restarts it at 1.
            if (currentTime - lastClickTime < Constants.MAX_TAP_INTERVAL_MS) {
                clickCount++
            } else {
                clickCount = 1
            }
            lastClickTime = currentTime
            when {
                clickCount == Constants.VIBRATE_TAP_COUNT -> {
                    AppUtils.vibrateDevice(requireContext())
                }

                // Example: once the streak reaches DEVELOPER_TOGGLE_TAP_COUNT, each view flips
                // between shown and hidden. A view becomes VISIBLE only if it is currently GONE
                // and write-settings permission is held. In every other case it becomes GONE, so
                // without the permission this branch can only hide.
                clickCount >= Constants.DEVELOPER_TOGGLE_TAP_COUNT -> {
                    AppUtils.vibrateDevice(requireContext())
                    binding.developerLayout.visibility =
                        if (binding.developerLayout.visibility == View.GONE && AppUtils.hasWriteSettingsPermission(
                                requireContext()
                            )
                        ) View.VISIBLE else View.GONE
                    binding.textSendDebugReport.visibility =
                        if (binding.textSendDebugReport.visibility == View.GONE && AppUtils.hasWriteSettingsPermission(
                                requireContext()
                            )
                        ) View.VISIBLE else View.GONE
                    // Resetting to 0 makes the next fast tap count as 1, so the toggle needs a
                    // full new streak before it fires again.
                    clickCount = 0
                }
            }
        }
        // The three image views inside developerLayout each vibrate and then open their own
        // string-resource URL through openUrl.
        developerLayout.findViewById<ShapeableImageView>(R.id.img_mayank).setOnClickListener {
            AppUtils.vibrateDevice(requireContext())
            openUrl(getString(R.string.developer_website))
        }
        developerLayout.findViewById<ShapeableImageView>(R.id.img_mayank_twitter)
            .setOnClickListener {
                AppUtils.vibrateDevice(requireContext())
                openUrl(getString(R.string.developer_x_twitter))
            }
        developerLayout.findViewById<ShapeableImageView>(R.id.img_mayank_insta).setOnClickListener {
            AppUtils.vibrateDevice(requireContext())
            openUrl(getString(R.string.developer_instagram))
        }
        // Unlike the developer links, the social buttons open their pages without vibrating.
        buttonFacebook.setOnClickListener { openUrl(getString(R.string.facebook_page)) }
        buttonTelegram.setOnClickListener { openUrl(getString(R.string.telegram_channel)) }
        buttonInsta.setOnClickListener { openUrl(getString(R.string.instagram_page)) }
        // A stored, non-empty DEBUG_REPORT_ID is appended to the report text after a colon.
        // Otherwise the text is formatted with reportHint in place of that suffix.
        val debugId = prefs.getString("DEBUG_REPORT_ID", null)
        if (!debugId.isNullOrEmpty()) {
            buttonDebugSupport.text =
                getString(R.string.send_debug_report_text, ": $debugId")
        } else {
            val reportHint = ""
            buttonDebugSupport.text =
                getString(R.string.send_debug_report_text, reportHint)
        }
        buttonDebugSupport.setOnClickListener(AboutClickListener(this, 8))
    }
}
