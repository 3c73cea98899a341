// Stands in for a play-services-ads protobuf-lite map entry (obfuscated ev0; not served): its key (C).
package com.google.android.gms.internal.ads;

public class ev0 {
    private final String key;

    public ev0(String key) {
        this.key = key;
    }

    public String C() {
        return key;
    }
}
