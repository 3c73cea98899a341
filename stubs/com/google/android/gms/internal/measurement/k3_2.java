// Stands in for a measurement SDK boolean flag (obfuscated k3_2; not served): FlagSupplier reads its
// default, false.
package com.google.android.gms.internal.measurement;

public final class k3_2 {
    public static final y2_2 a = new y2_2(Boolean.FALSE);
}
