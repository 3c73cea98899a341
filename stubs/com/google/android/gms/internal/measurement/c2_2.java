// Stand-in for a Firebase measurement / Phenotype internal (obfuscated c2_2: a message parser; not served)
package com.google.android.gms.internal.measurement;

public interface c2_2 {
}
