// Stands in for a measurement SDK boolean flag (obfuscated v4_2; not served): FlagSupplier reads its
// default, false.
package com.google.android.gms.internal.measurement;

public final class v4_2 {
    public static final y2_2 b = new y2_2(Boolean.FALSE);
}
