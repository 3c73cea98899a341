// Stand-in for an ads-SDK suspend block (obfuscated nv0; not served) that StartupTask casts to a uid lookup:
// it answers the signed-in user's uid from the Auth stand-in, or null.
package com.google.android.gms.internal.ads

import com.google.firebase.auth.FirebaseAuth
import kotlinx.coroutines.CoroutineScope

class nv0(kind: Int, owner: Any?, arity: Int) : suspend (CoroutineScope) -> String? {
    override suspend fun invoke(scope: CoroutineScope): String? = FirebaseAuth.getInstance().uid
}
