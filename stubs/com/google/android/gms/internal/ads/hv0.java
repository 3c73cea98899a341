// Stands in for a play-services-ads protobuf-lite message with a string map (obfuscated hv0; not
// served): toBuilder (r), the map (A) and the mutable map (D) BackgroundTaskCoroutine kinds 3/4 use.
package com.google.android.gms.internal.ads;

import java.util.LinkedHashMap;
import java.util.Map;

public class hv0 {
    final Map<String, Object> map = new LinkedHashMap<>();

    public Object r() {
        fv0 builder = new fv0();
        builder.b.map.putAll(map);
        return builder;
    }

    public Map<String, Object> A() {
        return map;
    }

    public Map<String, Object> D() {
        return map;
    }
}
