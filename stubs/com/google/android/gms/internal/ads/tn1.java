// Stand-in for a Mobile Ads SDK internal (obfuscated ads.tn1: a listener; not served)
package com.google.android.gms.internal.ads;

public interface tn1 {
    void i1(Object event);
}
