// Stand-in for a Cloud Firestore internal (obfuscated ne_2 (as Firestore's ParseContext): accumulator b, path c, array flag a; Firestore is not served)
package com.google.android.gms.internal.ads;

public class ne_2 {
    public final Object b;
    public final Object c;
    public final boolean a;

    public ne_2(Object accumulator, sa.j path, boolean inArray) {
        this.b = accumulator;
        this.c = path;
        this.a = inArray;
    }

    public boolean d() {
        return true;
    }

    public RuntimeException c(String message) {
        return new IllegalArgumentException("Invalid data. " + message);
    }
}
