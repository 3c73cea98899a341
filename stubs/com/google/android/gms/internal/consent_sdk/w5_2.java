// Stand-in for a User Messaging Platform internal (obfuscated consent_sdk.w5_2: the application holder; not served)
package com.google.android.gms.internal.consent_sdk;

public class w5_2 {
    public Object b;
}
