package app.listeners

import android.content.DialogInterface

/**
 * The "cancel"/"no" button of the app's dialogs: it only closes the dialog. Kind 5 is the relock
 * dialog's single-choice item click, which must leave the dialog open.
 */
class CancelClickListener(private val kind: Int = 0) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Kind 5 handles a single-choice item click, so the relock dialog stays open. Every other
        // kind closes the dialog.
        if (kind != 5) {
            dialog.dismiss()
        }
    }
}
