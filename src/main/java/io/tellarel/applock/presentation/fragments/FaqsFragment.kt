/*
 * Fills an FAQ screen with three HTML-formatted text sections and a short how-to video. The view
 * binding is inflated in onCreateView and then used in onViewCreated. The first section's text and
 * whether the video plays depend on the device manufacturer, and the third depends on whether a
 * fingerprint can be used. Every section gets clickable links, and a runnable is posted to the
 * content view once setup is done.
 */
package io.tellarel.applock.presentation.fragments

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import app.common.AppUtils
import app.databinding.FaqBindingBase as FragmentFaqsBinding
import io.tellarel.applock.R
import listeners.VideoPreparedListener
import logging.Logs
import text.HtmlFormatter
import ui.ViewPostRunnable

class FaqsFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: FragmentFaqsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentFaqsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.logScreenView("FaqsFragment")
        Logs.debug()
        // The preferences are opened here but not read
        requireContext().getSharedPreferences("io.tellarel.tellarel.sharedprefs", Context.MODE_PRIVATE)

        // Get a reference to all text views
        val part1 = binding.part1Text
        val part2 = binding.part2Text
        val part3 = binding.part3Text

        // Up navigation goes through the nav controller found from the clicked toolbar view.
        binding.toolbar.setNavigationOnClickListener { view ->
            view.findNavController().navigateUp()
        }

        // The comparison ignores case, so "Samsung" and "SAMSUNG" both match. Samsung devices get
        // their own first section, and the video view is set to GONE so it takes no space.
        if (Build.MANUFACTURER.equals("samsung", ignoreCase = true)) {
            part1.text = HtmlFormatter.format(getString(R.string.faqs_part1_samsung))
            binding.videoBackgroundUsage.visibility = View.GONE
        } else {
            part1.text = HtmlFormatter.format(getString(R.string.faqs_part1))
            // Playing video guide
            val uri = "android.resource://${requireContext().packageName}/raw/allow_background_usage".toUri()
            binding.videoBackgroundUsage.setVideoURI(uri)
            binding.videoBackgroundUsage.apply {
                setVideoURI(uri)
                setOnPreparedListener(VideoPreparedListener())
            }.start()
        }
        // Set the ability to click on text links and open them
        part1.movementMethod = LinkMovementMethod.getInstance()


        // Part 2
        part2.text = HtmlFormatter.format(getString(R.string.faqs_part2))
        // Without LinkMovementMethod, taps on links in the formatted text would not open them.
        part2.movementMethod = LinkMovementMethod.getInstance()


        // Part 3
        if (AppUtils.hasFingerprintUsable()) {
            // Which of the two texts is shown depends on the result of
            // AppUtils.hasFingerprintUsable() at the moment the view is created.
            part3.text = HtmlFormatter.format(getString(R.string.faqs_part3_fingerprint))
        } else {
            part3.text = HtmlFormatter.format(getString(R.string.faqs_part3_no_fingerprint))
        }
        part3.movementMethod = LinkMovementMethod.getInstance()

        // post queues the runnable on the view's message queue, so it runs after onViewCreated has
        // finished filling the sections.
        binding.contentView.post(ViewPostRunnable(binding, 5))
    }

}
