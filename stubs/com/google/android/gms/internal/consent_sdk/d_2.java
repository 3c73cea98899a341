// Stand-in for an obfuscated internal holder (consent_sdk d_2; not served).
package com.google.android.gms.internal.consent_sdk;

public class d_2 {
}
