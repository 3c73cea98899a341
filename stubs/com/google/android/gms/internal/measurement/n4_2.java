// Stands in for a measurement-SDK flag group holder (obfuscated n4_2; not served): b holds the group.
package com.google.android.gms.internal.measurement;

public final class n4_2 {
    public static final y2_2 b = new y2_2(null);
}
