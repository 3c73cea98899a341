// Stand-in for a Firebase measurement / Phenotype internal (obfuscated j0_2: storage kinds; not served)
package com.google.android.gms.internal.measurement;

public enum j0_2 {
    FILE
}
