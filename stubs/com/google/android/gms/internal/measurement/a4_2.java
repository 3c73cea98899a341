// Stands in for a measurement SDK flag holder (obfuscated a4_2; not served): FlagSupplier reads the
// default value behind `b.a.a`.
package com.google.android.gms.internal.measurement;

public final class a4_2 {
    public static final a4_2 b = new a4_2();

    public final y2_2 a = y2_2.b;
}
