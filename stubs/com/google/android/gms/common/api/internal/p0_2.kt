// Stand-in for an obfuscated Firestore stream observer (com.google.android.gms...p0_2) whose field
// `d` holds the stream DispatchRunnable's library cases 3 and 4 log for.
package com.google.android.gms.common.api.internal

class p0_2(@JvmField val d: Any?)
