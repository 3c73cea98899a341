// Stands in for a measurement-SDK flag group (obfuscated m3; not served); only its type is used.
package com.google.android.gms.internal.measurement;

public final class m3 {
}
