// Stand-in for the Mobile Ads SDK's internal future callback (obfuscated j71: f = onFailure, zzb = onSuccess).
package com.google.android.gms.internal.ads;

public interface j71 {
    void f(Throwable t);

    void zzb(Object result);
}
