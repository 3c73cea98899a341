// Stands in for a measurement SDK flag holder (obfuscated i3_2; not served): FlagSupplier reads the
// default value behind `b.a.a`.
package com.google.android.gms.internal.measurement;

public final class i3_2 {
    public static final i3_2 b = new i3_2();

    public final y2_2 a = y2_2.b;
}
