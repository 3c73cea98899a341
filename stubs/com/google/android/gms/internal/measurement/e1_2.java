// Stand-in for a Firebase measurement / Phenotype internal (obfuscated e1_2: parses a message from a stream; not served)
package com.google.android.gms.internal.measurement;

import java.io.InputStream;

public interface e1_2 {
    Object a(InputStream stream, Object registry);
}
