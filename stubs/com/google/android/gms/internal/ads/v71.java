// Stand-in for a Mobile Ads SDK map helper (obfuscated ads.v71; not served): merges with the function
package com.google.android.gms.internal.ads;

import java.util.Map;
import java.util.function.BiFunction;

public final class v71 {
    @SuppressWarnings("unchecked")
    public static void z(Map<?, ?> map, Object key, BiFunction<Object, Object, Object> function) {
        ((Map<Object, Object>) map).compute(key, function);
    }
}
