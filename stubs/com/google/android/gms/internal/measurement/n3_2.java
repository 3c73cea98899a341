// Stands in for a measurement-SDK flag (obfuscated n3_2; not served): c holds its value, empty here.
package com.google.android.gms.internal.measurement;

public final class n3_2 {
    public static final y2_2 c = new y2_2("");
}
