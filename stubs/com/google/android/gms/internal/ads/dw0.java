// Stand-in for a Mobile Ads SDK internal (obfuscated ads.dw0: a response event; not served)
package com.google.android.gms.internal.ads;

public class dw0 {
    public dw0(Object response, int kind) {
    }
}
