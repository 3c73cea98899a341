// Stand-in for a Firebase measurement / Phenotype internal (obfuscated zzaeh: protobuf parse failure; not served)
package com.google.android.gms.internal.measurement;

public class zzaeh extends Exception {
}
