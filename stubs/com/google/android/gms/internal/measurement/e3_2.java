// Stands in for a measurement-SDK flag group supplier (obfuscated e3_2; not served): b.a.a is the f3_2 group.
package com.google.android.gms.internal.measurement;

public final class e3_2 {
    public static final e3_2 b = new e3_2();

    public final y2_2 a = new y2_2(new f3_2());
}
