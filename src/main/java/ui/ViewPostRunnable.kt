package ui

import app.databinding.FaqBindingBase

/** Posted after the FAQ texts are set: brings the scroll position back to the top. */
class ViewPostRunnable(private val binding: FaqBindingBase, private val kind: Int) : Runnable {
    override fun run() {
        // Scrolls to the very top-left, whatever position the earlier texts had left.
        binding.contentView.scrollTo(0, 0)
    }
}
