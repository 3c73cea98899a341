// Stands in for a measurement-SDK value holder (obfuscated y2_2; not served): a holds the value, get() gives it.
package com.google.android.gms.internal.measurement;

public final class y2_2 {
    public static final y2_2 b = new y2_2(null);

    public final Object a;

    public y2_2(Object a) {
        this.a = a;
    }

    public Object get() {
        return a;
    }
}
