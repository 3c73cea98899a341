// Stand-in for a Firebase measurement / Phenotype internal (obfuscated r0: a flag config; not served)
package com.google.android.gms.internal.measurement;

public class r0 {
    public int d() {
        return 0;
    }

    public byte[] o() {
        return new byte[0];
    }
}
