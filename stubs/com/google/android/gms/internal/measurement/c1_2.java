// Stand-in for a Firebase measurement / Phenotype internal (obfuscated c1_2: a registry hook; not served)
package com.google.android.gms.internal.measurement;

public class c1_2 {
    public c1_2(int kind) {
    }
}
