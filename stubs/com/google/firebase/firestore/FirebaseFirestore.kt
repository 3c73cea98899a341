// Stands in for Cloud Firestore (firebase-firestore; not served here): documents kept in memory by
// path; reads and writes answer completed tasks, so their listeners run.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class FirebaseFirestore private constructor() {
    val documents = ConcurrentHashMap<String, Map<String, Any?>>()

    fun collection(collectionPath: String): CollectionReference = CollectionReference(this, collectionPath)

    companion object {
        private val instance = FirebaseFirestore()

        @JvmStatic
        fun getInstance(): FirebaseFirestore = instance
    }
}

class CollectionReference(val firestore: FirebaseFirestore, val path: String) {
    fun add(data: Map<String, Any>): Task<DocumentReference> {
        val document = document(UUID.randomUUID().toString())
        firestore.documents[document.path] = LinkedHashMap(data)
        return Tasks.forResult(document)
    }

    fun document(documentPath: String): DocumentReference = DocumentReference(firestore, "$path/$documentPath")
}

class DocumentReference(val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(this, firestore.documents[path]))

    fun set(data: Any): Task<Void> {
        // Only a Map works in this stub; Firestore's own set also takes an object it maps field by
        // field.
        firestore.documents[path] = LinkedHashMap(data as Map<String, Any?>)
        return Tasks.forResult(null)
    }
}

class DocumentSnapshot(val reference: DocumentReference, val data: Map<String, Any?>?) {
    val id: String get() = reference.id
}
