// Stand-in for a Firebase measurement / Phenotype internal (obfuscated ge_2: file storage (open a uri); not served)
package com.google.android.gms.internal.measurement;

import android.net.Uri;

public class ge_2 {
    public Object a(Uri uri, ac_2 opener) throws java.io.IOException {
        throw new java.io.FileNotFoundException(String.valueOf(uri));
    }

    public Object b(Uri uri) throws java.io.IOException {
        throw new java.io.FileNotFoundException(String.valueOf(uri));
    }
}
