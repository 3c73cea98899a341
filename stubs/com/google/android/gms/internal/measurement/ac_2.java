// Stand-in for a Firebase measurement / Phenotype internal (obfuscated ac_2; not served)
package com.google.android.gms.internal.measurement;

public class ac_2 {
    public final Object value;

    public ac_2(Object value) {
        this.value = value;
    }
}
