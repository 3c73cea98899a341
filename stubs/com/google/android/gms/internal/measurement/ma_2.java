// Stand-in for a Firebase measurement / Phenotype internal (obfuscated ma_2: a binder callback; not served)
package com.google.android.gms.internal.measurement;

public class ma_2 {
    public ma_2(oa_2 owner, Object source) {
    }
}
