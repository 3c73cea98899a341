// Stands in for a measurement-SDK flag group supplier (obfuscated u3_2; not served): b.a.a is the v3_2 group.
package com.google.android.gms.internal.measurement;

public final class u3_2 {
    public static final u3_2 b = new u3_2();

    public final y2_2 a = new y2_2(new v3_2());
}
