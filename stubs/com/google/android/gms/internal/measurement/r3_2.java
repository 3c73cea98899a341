// Stands in for a measurement-SDK flag group supplier (obfuscated r3_2; not served): b.a.a is the s3_2 group.
package com.google.android.gms.internal.measurement;

public final class r3_2 {
    public static final r3_2 b = new r3_2();

    public final y2_2 a = new y2_2(new s3_2());
}
