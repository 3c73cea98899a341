// Stands in for Crashlytics' MetadataPersistence (not served): it keeps nothing.
package app.metadata;

import java.util.List;
import java.util.Map;

public class MetadataStore {
    public void writeValue(String sessionId, String value) {
    }

    public void writeMap(String sessionId, Map<?, ?> values, boolean internal) {
    }

    public void writeList(String sessionId, List<?> values) {
    }
}
