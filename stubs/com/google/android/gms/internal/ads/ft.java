// Stand-in for a Mobile Ads SDK internal query runner (obfuscated ft; not served): it answers nothing.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class ft {
    public ft(int kind, Context context, Object request) {
    }

    public void o(Object callback) {
    }
}
