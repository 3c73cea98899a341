// Stand-in for DataStore's corruption handler as compiled (internal interface; not public API).
package async;

import androidx.datastore.core.CorruptionException;

public interface CompletionListener {
    Object onCorruption(CorruptionException e);
}
