// Stands in for a measurement-SDK flag (obfuscated e5_2; not served): a holds its value, false here.
package com.google.android.gms.internal.measurement;

public final class e5_2 {
    public static final y2_2 a = new y2_2(false);
}
