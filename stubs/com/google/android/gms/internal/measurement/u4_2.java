// Stands in for a measurement SDK flag type (obfuscated u4_2; not served): FlagSupplier only casts to it.
package com.google.android.gms.internal.measurement;

public final class u4_2 {
}
