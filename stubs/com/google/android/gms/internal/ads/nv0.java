// Stand-in for an ads-SDK suspend block (obfuscated nv0; not served) that StartupTask casts to a uid lookup.
package com.google.android.gms.internal.ads;

public class nv0 {
    public nv0(int kind, Object owner, int arity) {
    }
}
