// Stand-in for a User Messaging Platform internal (obfuscated consent_sdk.g0_2: null check; not served)
package com.google.android.gms.internal.consent_sdk;

public final class g0_2 {
    public static void c(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
