// Stands in for a measurement-SDK flag group supplier (obfuscated q4_2; not served): b.a.a is the r4_2 group.
package com.google.android.gms.internal.measurement;

public final class q4_2 {
    public static final q4_2 b = new q4_2();

    public final y2_2 a = new y2_2(new r4_2());
}
