// Stand-in for a Firebase measurement / Phenotype internal (obfuscated ta_2: user-unlocked check; not served)
package com.google.android.gms.internal.measurement;

import android.content.Context;

public final class ta_2 {
    public static boolean c(Context context) {
        return true;
    }
}
