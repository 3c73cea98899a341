// Stand-in for a Mobile Ads SDK internal (obfuscated ads.j80: a listener; not served)
package com.google.android.gms.internal.ads;

public class j80 implements tn1 {
    @Override
    public void i1(Object event) {
    }
}
