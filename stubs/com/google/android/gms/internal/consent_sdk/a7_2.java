// Stand-in for a User Messaging Platform internal (obfuscated consent_sdk.a7_2: a provider; not served)
package com.google.android.gms.internal.consent_sdk;

public interface a7_2 {
    Object zzb();
}
