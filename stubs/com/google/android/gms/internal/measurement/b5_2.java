// Stands in for a measurement SDK boolean flag (obfuscated b5_2; not served): FlagSupplier reads its
// default, false.
package com.google.android.gms.internal.measurement;

public final class b5_2 {
    public static final y2_2 a = new y2_2(Boolean.FALSE);
}
