// Stand-ins for obfuscated internals DispatchRunnable's library cases 5 and 7 reach: Firestore's
// RemoteStore (bi0: online tracker f_3, network flag a, restart h()) and WorkManager's TimeLimiter (bq: launcher c).
package com.google.android.gms.internal.ads

class bi0(@JvmField val f_3: Any?, @JvmField val a: Boolean, private val restart: Runnable) {
    fun h() = restart.run()
}

class bq(@JvmField val c: Any?)
