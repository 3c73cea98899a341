package app.background

import android.content.Context
import records.IntruderRecord

/** Saves an intruder record. Only the signature AppUtils calls; issue 8 writes the body. */
class SaveIntruderRecordJob {
    companion object {
        suspend fun run(context: Context, record: IntruderRecord) {
        }
    }
}
