// Stands in for FirebaseAuth (firebase-auth; not served here): the signed-in user, none until one
// signs in. signInAnonymously answers an anonymous user with a new uid (or the current anonymous
// one), kept in memory.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null

    val uid: String? get() = currentUser?.uid

    @Synchronized
    fun signInAnonymously(): Task<AuthResult> {
        val user = currentUser?.takeIf { it.isAnonymous }
            ?: FirebaseUser(UUID.randomUUID().toString().replace("-", ""), true).also { currentUser = it }
        return Tasks.forResult(AuthResult(user))
    }

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance
    }
}

class FirebaseUser(val uid: String, val isAnonymous: Boolean = false)

class AuthResult(val user: FirebaseUser?)
