// Stand-in for a Firebase measurement / Phenotype internal (obfuscated x0: the extension registry, b the empty one; not served)
package com.google.android.gms.internal.measurement;

public final class x0 {
    public static final Object b = new Object();
}
