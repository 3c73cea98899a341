/*
 * Packs five unrelated callbacks behind one two-argument function type, picking the body by
 * functionId, with capturedReceiver holding the object that body needs. Each branch casts
 * capturedReceiver, receiver and args to the types it expects, so an id paired with the wrong
 * arguments fails with ClassCastException. Branch 0 finds the earliest occurrence of any of
 * several strings. Branch 1 is a fold step that checks coroutine context elements against expected
 * ones. Branches 2 and 3 handle taps on app list entries and ask for confirmation for three listed
 * packages; every other id starts purchase-result handling on a paywall screen.
 */
package app.parse

import androidx.lifecycle.lifecycleScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import io.tellarel.applock.R
import io.tellarel.applock.presentation.fragments.PaywallFragment
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logs
import model.AppEntry
import app.listeners.AllAppsFragment
import app.listeners.CancelClickListener
import app.listeners.LockedAppsFragment
import app.listeners.PurchaseResultHandler
import app.listeners.UnlockDialogClickListener

/**
 * The id is fixed at construction, so one instance always runs the same branch, and
 * capturedReceiver is only read through casts inside invoke.
 */
class DispatchingFunction(

    val capturedReceiver: Any?,

    val functionId: Int,
) : (Any?, Any?) -> Any? {

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(receiver: Any?, args: Any?): Any? {
        // Branch 0 yields a nullable Pair, branch 1 an Int and the rest Unit, so a caller must
        // know which id it built to use the result.
        return when (functionId) {

            0 -> {
                val list = capturedReceiver as List<String>
                val text = receiver as CharSequence
                val start = args as Int

                // Matching is case-sensitive because ignoreCase is passed as false; the result is
                // the match position with the string that matched, or null.
                val found: Pair<Int, String>? =
                    if (list.size == 1) {
                        val string = list.single()
                        val index = text.indexOf(string, start, false)
                        if (index >= 0) index to string else null
                    }
                    else {
                        // A negative start is clamped to 0, and the range runs up to text.length
                        // inclusive, so an empty string in the list can still match at the very
                        // end.
                        val startIndex = if (start < 0) 0 else start
                        val progression = startIndex..text.length
                        val step = progression.step
                        val last = progression.last
                        val isStringLike = text is String

                        // With the ascending range built above, this holds only when startIndex
                        // exceeds text.length, and then nothing is searched.
                        if ((step <= 0 || startIndex > last) &&
                            (step >= 0 || last > startIndex))
                            null
                        else
                            run {
                                var index = startIndex
                                while (true) {
                                    var matchedString: String? = null
                                    // At each index the list is tried in order and the first match
                                    // wins, so an earlier position beats list order. Example: list
                                    // ["ab", "b"], text "xab", start 0: nothing matches at 0, "ab"
                                    // matches at 1, giving 1 to "ab".
                                    for (item in list) {
                                        val matches =
                                            if (isStringLike) {
                                                item.regionMatches(0, text as String, index, item.length, false)
                                            }
                                            else {
                                                item.regionMatches(0, text, index, item.length, false)
                                            }
                                        if (matches) {
                                            matchedString = item
                                            break
                                        }
                                    }
                                    if (matchedString != null) {
                                        return@run index to matchedString
                                    }
                                    // Testing for last before stepping keeps index from moving
                                    // past text.length.
                                    if (index == last) {
                                        break
                                    }
                                    index += step
                                }
                                null
                            }
                    }

                // Only the position and the matched length are returned; the example above gives 1
                // to 2.
                found?.let { (index, match) ->
                    index to match.length
                }
            }
            1 -> {
                val collector = capturedReceiver as je.t_2
                val acc = receiver as Int
                val element = args as CoroutineContext.Element
                val key = element.key
                // The expected element is looked up by the same key, and the fold adds one for
                // each element that agrees with it.
                val expectedParent = collector.b[key]

                // The walk from the element up through its parents stops at the expected job or at
                // the first job that is not a ke.r_2, and the job it stops on must be the expected
                // one.
                if (key === Job.Key) {
                    val expectedJob = expectedParent as Job?
                    var parent: Job? = element as Job
                    var topLevel: Job? = null
                    while (parent != null) {
                        if (parent === expectedJob || parent !is ke.r_2) {
                            topLevel = parent
                            break
                        }
                        parent = parent.parent
                    }

                    // A mismatch throws IllegalStateException through error. When expectedJob is
                    // null and the walk also ends at null, acc passes through unchanged.
                    if (topLevel !== expectedJob)
                        error("Flow invariant is violated:\n" +
                            "\t\tEmission from another coroutine is detected.\n" +
                            "\t\tChild of $topLevel, expected child of $expectedJob.\n" +
                            "\t\tFlowCollector is not thread-safe and concurrent " +
                            "emissions are prohibited.\n" +
                            "\t\tTo mitigate this restriction please use 'channelFlow' " +
                            "builder instead of 'flow'"
                        )
                    else
                        if (expectedJob != null) acc + 1 else acc
                }
                else {
                    // Any other element must be the very same instance as the expected one. A
                    // mismatch returns Int.MIN_VALUE, and later steps here add at most one each,
                    // so the total stays negative.
                    if (element !== expectedParent) Int.MIN_VALUE
                    else acc + 1
                }
            }
            2 -> {
                val capturedReceiver = capturedReceiver as AllAppsFragment
                val receiver = receiver as AppEntry
                val position = args as Int

                Logs.logger.info(
                    "Toggling lock for app: %s to: %b.",
                    receiver.packageName,
                    receiver.locked
                )

                // These three packages need a confirmation dialog before being unlocked; locking
                // them skips it. If the fragment is not added, nothing is toggled or shown.
                if (receiver.packageName == "com.android.settings" ||
                    receiver.packageName == "com.android.vending" ||
                    receiver.packageName == "com.sec.android.app.samsungapps") {
                    // If it's one of the critical apps, check the current locked state
                    if (receiver.locked) {
                        // If trying to unlock them, show the dialog
                        if (capturedReceiver.isAdded) {
                            // requireContext only succeeds while the fragment is added, which the
                            // isAdded check above ensures.
                            val builder = MaterialAlertDialogBuilder(capturedReceiver.requireContext())
                            builder.setTitle(capturedReceiver.getString(R.string.prevent_unlock_dialog_title))
                            builder.setMessage(capturedReceiver.getString(R.string.prevent_unlock_dialog_message))
                            // The positive button only gets a CancelClickListener. The negative
                            // button's UnlockDialogClickListener receives the entry, its position
                            // and the fragment, so it can act on the same row after the dialog
                            // closes.
                            builder.setPositiveButton(
                                capturedReceiver.getString(R.string.prevent_unlock_dialog_positive_button),
                                CancelClickListener(0)
                            )
                            builder.setNegativeButton(
                                capturedReceiver.getString(R.string.prevent_unlock_dialog_negative_button),
                                UnlockDialogClickListener(receiver, position, 0, capturedReceiver)
                            )
                            // The shown dialog is stored on the fragment, replacing any reference
                            // held there before.
                            capturedReceiver.dialog = builder.show()
                        }
                    }
                    else {
                        // If locking, do it directly without a dialog
                        capturedReceiver.toggleAppLock(receiver, position)
                    }
                }
                else {
                    // Every other package is toggled straight away, in either direction.
                    capturedReceiver.toggleAppLock(receiver, position)
                }
                Unit
            }
            3 -> {
                capturedReceiver as LockedAppsFragment
                val receiver = receiver as AppEntry
                val position = args as Int

                Logs.logger.info("Unlocking app: %s at position: %d", receiver.packageName, position)
                // Unlike branch 2, this path does not read receiver.locked, so every tap on one of
                // the three packages asks first.
                when (receiver.packageName) {
                    "com.android.settings",
                    "com.android.vending",
                    "com.sec.android.app.samsungapps" -> {
                        // When the fragment is detached, no dialog is shown and the app is left as
                        // it is; only a warning is logged.
                        if (capturedReceiver.isAdded) {
                            val builder = MaterialAlertDialogBuilder(capturedReceiver.requireContext())
                            builder.setTitle(capturedReceiver.getString(R.string.prevent_unlock_dialog_title))
                            builder.setMessage(capturedReceiver.getString(R.string.prevent_unlock_dialog_message))
                            builder.setPositiveButton(
                                capturedReceiver.getString(R.string.prevent_unlock_dialog_positive_button),
                                CancelClickListener(7)
                            )
                            builder.setNegativeButton(
                                capturedReceiver.getString(R.string.prevent_unlock_dialog_negative_button),
                                UnlockDialogClickListener(receiver, position, capturedReceiver)
                            )
                            capturedReceiver.dialog = builder.show()
                        }
                        else
                            Logs.logger.w("Cannot show dialog as fragment is not attached to a context.")
                    }
                    else ->
                        capturedReceiver.unlockApp(receiver, position)
                }
                Unit
            }
            else -> {
                // Any id other than 0 to 3 lands here, so an unknown id is treated as a paywall
                // callback.
                val capturedReceiver = capturedReceiver as PaywallFragment
                val success = receiver as Boolean
                // The message may be null. The handler runs in the view lifecycle scope, so it is
                // cancelled when the fragment's view is destroyed, and reading viewLifecycleOwner
                // while there is no view throws IllegalStateException.
                val message = args as String?
                capturedReceiver.viewLifecycleOwner.lifecycleScope.launch(
                    block = PurchaseResultHandler(capturedReceiver, success, message)
                )
                Unit
            }
        }
    }
}
