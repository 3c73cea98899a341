// Stands in for a measurement SDK flag holder (obfuscated j5_2; not served): FlagSupplier reads the
// default value behind `b.a.a`.
package com.google.android.gms.internal.measurement;

public final class j5_2 {
    public static final j5_2 b = new j5_2();

    public final y2_2 a = y2_2.b;
}
