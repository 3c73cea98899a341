// Stands in for a measurement config message (obfuscated j6_2; not served; only the type is used).
package com.google.android.gms.internal.measurement;

public class j6_2 {
}
