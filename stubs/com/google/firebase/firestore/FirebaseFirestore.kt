// Stands in for Cloud Firestore (firebase-firestore; not served here): documents kept in memory by
// path.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FirebaseFirestore private constructor() {
    val documents = ConcurrentHashMap<String, Map<String, Any>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference(val firestore: FirebaseFirestore, val path: String) {
    fun add(data: Map<String, Any>): Task<DocumentReference> {
        val document = DocumentReference(firestore, path + "/" + UUID.randomUUID())
        firestore.documents[document.path] = LinkedHashMap(data)
        return Tasks.forResult(document)
    }
}

class DocumentReference(val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')
}
