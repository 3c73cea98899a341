// Stand-in for the Mobile Ads SDK's internal flag registry (obfuscated nk; not served): flag keys, all off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class nk {
    public static final Object eb = "eb";
    public static final Object fb = "fb";
    public static final Object Cc = "Cc";

    public static void a(Context context) {
    }
}
