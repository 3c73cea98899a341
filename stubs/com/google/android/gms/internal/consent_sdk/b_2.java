// Stand-in for a User Messaging Platform internal (obfuscated consent_sdk.b_2; not served)
package com.google.android.gms.internal.consent_sdk;

public class b_2 {
}
