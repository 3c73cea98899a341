// Stand-in for a User Messaging Platform internal (obfuscated consent_sdk.z6_2: a provider; not served)
package com.google.android.gms.internal.consent_sdk;

public class z6_2 {
    public Object value;

    public Object zzb() {
        return value;
    }
}
