// Stands in for the LinkedHashMap holder inside the GMS LruCache copy (obfuscated; not served).
package lru;

import java.util.LinkedHashMap;

public class EntryMap {
    public final LinkedHashMap<Object, Object> map = new LinkedHashMap<>(0, 0.75f, true);
}
