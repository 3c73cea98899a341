// Stand-in for a Firebase measurement / Phenotype internal (obfuscated i6_2: the hook registry, c the shared one; not served)
package com.google.android.gms.internal.measurement;

import java.util.concurrent.CopyOnWriteArrayList;

public class i6_2 {
    public static i6_2 c;
    public final Object b = new CopyOnWriteArrayList<Object>();

    public i6_2(int kind) {
    }
}
