// Stands in for an obfuscated SDK holder (gms.internal.ads.p71; not served) that PrefsProvider reads: b is the store's name.
package com.google.android.gms.internal.ads

class p71(@JvmField val b: String)
