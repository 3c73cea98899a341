// Stand-in for a Firebase measurement / Phenotype internal (obfuscated oc_2: a snapshot read result (snapshot a, status b); not served)
package com.google.android.gms.internal.measurement;

import c1.z_2;

public class oc_2 {
    public final Object a;
    public final z_2 b;

    public oc_2(Object a, z_2 b) {
        this.a = a;
        this.b = b;
    }
}
