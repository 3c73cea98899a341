// Stand-in for a Firebase measurement / Phenotype internal (obfuscated oa_2; not served)
package com.google.android.gms.internal.measurement;

public class oa_2 {
}
