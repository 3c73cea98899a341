// Stands in for merged Firebase listeners (rollouts.ListenerAdapter, a kind; Crashlytics/Remote Config/datatransport
// internals): kind 3 hands the fetched rollouts to a subscriber, kind 12 reads the dropped-event counts.
package rollouts

import android.database.Cursor
import com.google.android.gms.tasks.OnSuccessListener
import metrics.ClientMetrics

class ListenerAdapter(val a: Any?, val b: Any?, val c: Any?, val kind: Int) : OnSuccessListener<Any?>, (Cursor) -> Any? {
    var result: Any? = null

    override fun onSuccess(value: Any?) {
        result = value
    }

    override fun invoke(cursor: Cursor): Any? = ClientMetrics()
}
