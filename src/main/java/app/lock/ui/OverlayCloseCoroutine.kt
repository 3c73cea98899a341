/*
 * Serializes the removal of an overlay window, or runs a block in a given coroutine context. Kinds
 * 0 and 1 take the owner's mutex and remove the view when its open flag is set or when isCautious
 * forces a removal. They then clear the flag and log an IllegalStateException when a forced
 * removal succeeds although the flag already said closed. The secondary constructor fixes kind to
 * 2 and stores the context and argument for the generic path.
 */
package app.lock.ui

import app.ads.MrecAdManager
import com.google.android.gms.ads.AdSize
import applock.overlay.DummyOverlayManager
import logging.Logs
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * Kind 0 closes the lock overlay and kind 1 the dummy overlay, each under its own mutex. Any other
 * kind runs [target] as a block in [context].
 */
class OverlayCloseCoroutine(
    private val target: Any,
    private val isCautious: Boolean,
    private val kind: Int
) {

    /**
     * Set only by the secondary constructor, so it is null for primary-constructed instances, and
     * the non-null assertion in run() throws if such an instance has a kind other than 0 or 1.
     */
    private var context: CoroutineContext? = null
    private var argument: Any? = null
    private var isMLocking: Boolean = false

    constructor(
        context: CoroutineContext,
        argument: Any?,
        isMLocking: Boolean,
        isCautious: Boolean,
        block: (Any?) -> Any?
    ) : this(block, isCautious, 2) {
        this.context = context
        this.argument = argument
        this.isMLocking = isMLocking
    }
    
    /**
     * Kinds 0 and 1 yield Unit; the generic path returns whatever the block returns.
     */
    suspend fun run(): Any? {
        return when (kind) {
            0 -> {
                closeLockOverlay(target as LockOverlay)
            }

            1 -> {
                closeDummyOverlay(target as DummyOverlayManager)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                val block = target as (Any?) -> Any?
                withContext(context!!) {
                    block(argument)
                }
            }
        }
    }

    private suspend fun closeLockOverlay(overlay: LockOverlay) {
        val mutex = overlay.mutex

        // Locking before reading isBusy keeps two concurrent closes from both seeing the overlay
        // open and removing the same view twice.
        mutex.lock()
        try {
            val isOpen = overlay.isBusy
            // True when the overlay is removed although it was marked as closed.
            val foundOpen = !isOpen.get() && isCautious

            try {
                // With isCautious, removal is tried even when the overlay is marked closed. If the
                // view is not attached, removeView throws and the catch returns without logging
                // because foundOpen is true.
                if (isOpen.get() || isCautious) {
                    // Only the typed-password mode has text to clear; the type defaults to
                    // PATTERN.
                    if (overlay.prefs.getString("PASSWORD_TYPE", "PATTERN").toString() == "PASSWORD") {
                        overlay.clearInput()
                    }

                    if (overlay.showMrec) {
                        MrecAdManager.hideMrecAd()
                    }

                    val overlayContainer = overlay.binding.root
                    overlay.windowManager.removeView(overlayContainer)

                    isOpen.set(false)
                }
            } catch (e: Exception) {
                if (!foundOpen) {
                    Logs.error(e, "Failed to close overlay window. isCautious: false.")
                }
                // A return inside the outer try still runs finally, so the mutex is released, but
                // the ad reload below is skipped.
                return
            }

            // Reached only when the removal did not throw, so a forced removal of a window marked
            // closed found it still attached.
            if (foundOpen) {
                val error = IllegalStateException("OverlayWindow")
                Logs.error(error, "Overlay window was found open when isOpen was set to false.")
            }
        } finally {
            mutex.unlock()
        }

        // The reload runs after unlocking, so ad loading never holds the mutex; LARGE_BANNER
        // replaces MEDIUM_RECTANGLE when smallBanner is set.
        if (overlay.showMrec) {
            val mrecSize = if (overlay.smallBanner) AdSize.LARGE_BANNER else AdSize.MEDIUM_RECTANGLE
            val context = overlay.service
            MrecAdManager.loadMrecAd(context, mrecSize)
        }
    }

    private suspend fun closeDummyOverlay(manager: DummyOverlayManager) {
        val mutex = manager.mutex

        mutex.lock()
        try {
            val overlayShowing = manager.overlayShowing
            val binding = manager.binding

            // True when the overlay is removed although it was marked as closed.
            val foundOpen = !overlayShowing.get() && isCautious

            try {
                if (overlayShowing.get() || isCautious) {
                    // removeViewImmediate detaches the view before returning, so the flag is
                    // cleared only after the window is really gone.
                    manager.windowManager.removeViewImmediate(binding.root)
                    binding.root.invalidate()

                    overlayShowing.set(false)
                }
                // This is the normal exit; past this point foundOpen is true and the forced
                // removal succeeded.
                if (!foundOpen) {
                    return
                }
            } catch (e: Exception) {
                if (!foundOpen) {
                    Logs.error(e, "Failed to close dummy overlay window. isCautious: false.")
                }
                return
            }

            val error = IllegalStateException("DummyOverlayWindow")
            Logs.error(error, "Dummy Overlay window was found open when isOpen was set to false.")
        } finally {
            mutex.unlock()
        }
    }
}
