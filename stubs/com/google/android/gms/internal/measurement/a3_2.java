// Stands in for the measurement SDK's flag factory (obfuscated a3_2; not served): f, h and b make a long, string or
// boolean flag holding its default.
package com.google.android.gms.internal.measurement;

public final class a3_2 {
    public static final a3_2 a = new a3_2();

    public y2_2 f(String name, long defaultValue, int index) {
        return new y2_2(defaultValue);
    }

    public y2_2 h(int index, String name, String defaultValue) {
        return new y2_2(defaultValue);
    }

    public y2_2 b(int index, String name, boolean defaultValue) {
        return new y2_2(defaultValue);
    }
}
