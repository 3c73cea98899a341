// Stand-in for a Firebase internal holder (obfuscated v8_2; not served): the app-set client in c.
package com.google.android.gms.internal.firebase_auth_api;

public class v8_2 {
    public Object c;
}
