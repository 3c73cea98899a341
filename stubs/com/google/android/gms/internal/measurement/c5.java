// Stands in for a measurement-SDK flag group supplier (obfuscated c5; not served): b.a.a is the d5_2 group.
package com.google.android.gms.internal.measurement;

public final class c5 {
    public static final c5 b = new c5();

    public final y2_2 a = new y2_2(new d5_2());
}
