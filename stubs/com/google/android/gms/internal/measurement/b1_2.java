// Stand-in for a Firebase measurement / Phenotype internal (obfuscated b1_2: logging and stream helpers; not served)
package com.google.android.gms.internal.measurement;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class b1_2 {
    public static void i(Level level, String logger, Throwable t, String message, Object... args) {
        Logger.getLogger(logger).log(level, String.format(message, args), t);
    }

    public static InputStream h(Object source) {
        return source instanceof InputStream ? (InputStream) source : new ByteArrayInputStream(new byte[0]);
    }
}
