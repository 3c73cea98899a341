// Stand-in for an obfuscated merged internal (consent_sdk.d_2; not served): as Firestore's sync engine, d() gives its state (query views c, queries by target d, target states g); as datatransport's
// metrics uploader, i is its event store
package com.google.android.gms.internal.consent_sdk;

import android.util.SparseArray;

import java.util.HashMap;
import java.util.Map;

public class d_2 {
    public Object i;

    public State d() {
        return new State();
    }

    public static class State {
        public final Map<Object, Object> c = new HashMap<>();
        public final Map<Object, Object> d = new HashMap<>();
        public final SparseArray<Object> g = new SparseArray<>();
    }
}
