// Stands in for Crashlytics' user-metadata holder (not served): its store and pending user id.
package app.delegate;

import java.util.concurrent.atomic.AtomicMarkableReference;

public class MetadataRecord {
    public Object store;
    public AtomicMarkableReference<String> valueRef = new AtomicMarkableReference<>(null, false);
}
