// Stand-in for a Firebase measurement / Phenotype internal (obfuscated e6_2: parcel helper; not served)
package com.google.android.gms.internal.measurement;

import android.os.Parcel;

public final class e6_2 {
    public static void c(Parcel parcel, Object binder) {
        parcel.writeStrongBinder(null);
    }
}
