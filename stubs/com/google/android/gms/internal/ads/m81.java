// Stand-in for a Mobile Ads SDK internal (obfuscated ads.m81: an error event; not served)
package com.google.android.gms.internal.ads;

public class m81 {
    public m81(int code, String message) {
    }
}
