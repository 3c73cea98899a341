// Stand-in for a Mobile Ads SDK internal flag holder (obfuscated pl; not served): j.s() is off.
package com.google.android.gms.internal.ads;

public final class pl {
    public static final pl j = new pl();

    public Object s() {
        return Boolean.FALSE;
    }
}
