// Stands in for a measurement SDK flag holder (obfuscated t4; not served): FlagSupplier reads the
// default value behind `b.a.a`.
package com.google.android.gms.internal.measurement;

public final class t4 {
    public static final t4 b = new t4();

    public final y2_2 a = y2_2.b;
}
