// Stands in for the builder of the play-services-ads message hv0 (obfuscated fv0; not served): the
// message being built (b), copy-on-write (b()) and build (d()).
package com.google.android.gms.internal.ads;

public class fv0 {
    public hv0 b = new hv0();

    public void b() {
        hv0 copy = new hv0();
        copy.map.putAll(b.map);
        b = copy;
    }

    public Object d() {
        return b;
    }
}
