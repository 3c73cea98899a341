// Stand-in for a Cloud Firestore internal (obfuscated p0_2 (as Firestore's ParseAccumulator): source b, field mask c, transforms d; Firestore is not served)
package com.google.android.gms.common.api.internal;

import java.util.ArrayList;
import java.util.HashSet;

public class p0_2 {
    public int b;
    public final Object c = new HashSet<Object>();
    public final Object d = new ArrayList<Object>();
}
