// Stands in for a measurement-SDK flag (obfuscated w3_2; not served): c holds its value, false here.
package com.google.android.gms.internal.measurement;

public final class w3_2 {
    public static final y2_2 c = new y2_2(false);
}
