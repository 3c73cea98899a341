// Stand-in for a Firebase measurement / Phenotype internal (obfuscated qa_2: a GMS client; not served)
package com.google.android.gms.internal.measurement;

public class qa_2 {
    public Object m() {
        return new pa_2();
    }
}
