// Stands in for a measurement-SDK flag group supplier (obfuscated l3_2; not served): b.a.a is the m3 group.
package com.google.android.gms.internal.measurement;

public final class l3_2 {
    public static final l3_2 b = new l3_2();

    public final y2_2 a = new y2_2(new m3());
}
