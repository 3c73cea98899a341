// Stand-in for a Firebase measurement / Phenotype internal (obfuscated vd_2: a flag snapshot message; not served)
package com.google.android.gms.internal.measurement;

public class vd_2 {
    public static vd_2 A() {
        return new vd_2();
    }

    public Object s(int method) {
        return null;
    }
}
