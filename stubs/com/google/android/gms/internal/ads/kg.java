// Stand-in for a Mobile Ads SDK internal binder proxy base (obfuscated kg): interface token c, transact Q.
package com.google.android.gms.internal.ads;

import android.os.Parcel;

public class kg {
    public String c = "";

    public void Q(Parcel data, int code) {
        data.recycle();
    }
}
