// Stands in for the GMS copy of LruCache (obfuscated g0_2; not served): its entry map f, lock g, create c and entryRemoved d hooks.
package com.google.android.gms.internal.ads;

public class g0_2 {
    public final lru.EntryMap f = new lru.EntryMap();
    public final Object g = new Object();
    public final int maxSize;

    public g0_2(int maxSize) {
        this.maxSize = maxSize;
    }

    public Object c(Object key) {
        return null;
    }

    public void d(boolean evicted, Object key, Object oldValue, Object newValue) {
    }
}
