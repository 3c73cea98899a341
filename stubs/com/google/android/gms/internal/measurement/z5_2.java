// Stand-in for a Firebase measurement / Phenotype internal (obfuscated z5_2: a lazy value; not served)
package com.google.android.gms.internal.measurement;

public class z5_2 {
    public z5_2(int kind, Object owner, Object value) {
    }
}
