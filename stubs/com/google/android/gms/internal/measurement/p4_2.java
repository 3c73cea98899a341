// Stands in for a measurement-SDK flag group (obfuscated p4_2; not served): a makes its flags.
package com.google.android.gms.internal.measurement;

public final class p4_2 {
    public static final a3_2 a = new a3_2();
}
