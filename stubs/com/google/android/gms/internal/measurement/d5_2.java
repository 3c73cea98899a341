// Stands in for a measurement-SDK flag group (obfuscated d5_2; not served); only its type is used.
package com.google.android.gms.internal.measurement;

public final class d5_2 {
}
