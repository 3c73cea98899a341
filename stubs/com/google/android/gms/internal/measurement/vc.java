// Stand-in for a Firebase measurement / Phenotype internal (obfuscated vc: a (key, bytes) entry, ordered by key; not served)
package com.google.android.gms.internal.measurement;

public class vc implements Comparable<Object> {
    public final String a;
    public byte[] bytes;

    public vc(String a, byte[] bytes) {
        this.a = a;
        this.bytes = bytes;
    }

    public void a(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public int compareTo(Object other) {
        return a.compareTo(other instanceof vc ? ((vc) other).a : String.valueOf(other));
    }
}
