// Stands in for a measurement SDK flag holder (obfuscated z4_2; not served): FlagSupplier reads the
// default value behind `b.a.a`.
package com.google.android.gms.internal.measurement;

public final class z4_2 {
    public static final z4_2 b = new z4_2();

    public final y2_2 a = y2_2.b;
}
