// Stand-in for a Firebase measurement / Phenotype internal (obfuscated bc_2: a flag snapshot, c the empty one; not served)
package com.google.android.gms.internal.measurement;

public class bc_2 {
    public static final bc_2 c = new bc_2();
}
