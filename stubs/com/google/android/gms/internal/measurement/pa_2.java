// Stand-in for a Firebase measurement / Phenotype internal (obfuscated pa_2: a binder proxy; not served)
package com.google.android.gms.internal.measurement;

import android.os.Parcel;

public class pa_2 {
    public Parcel r0() {
        return Parcel.obtain();
    }

    public void y0(Parcel data, int code) {
        data.recycle();
    }
}
