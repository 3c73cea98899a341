// Stand-in for a Firebase measurement / Phenotype internal (obfuscated uc_2: a merge function that keeps the new bytes; not served)
package com.google.android.gms.internal.measurement;

import java.util.function.BiFunction;

public class uc_2 implements BiFunction<Object, Object, Object> {
    private final byte[] bytes;

    public uc_2(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public Object apply(Object key, Object previous) {
        return bytes;
    }
}
