// Stands in for a measurement SDK flag type (obfuscated j3_2; not served): FlagSupplier only casts to it.
package com.google.android.gms.internal.measurement;

public final class j3_2 {
}
