// Stands in for Firestore's IndexBackfiller (Firestore isn't served): how many documents a run may process, and the
// local store (index manager, local documents) its scheduler and provider reach.
package local

import android.database.sqlite.SQLiteDatabase

class IndexBackfiller(val maxDocumentsToProcess: Int) {
    class LocalDocuments {
        var source: Any? = null
        var delegate: Any? = null

        fun populateOverlays(overlays: Map<Any?, Any?>, keys: Set<Any?>) {
        }

        /**
         * Returns the documents as given, with no overlays applied, unlike Firestore.
         */
        fun computeViews(documents: Map<Any?, Any?>, overlays: Map<Any?, Any?>, existence: Set<*>): Map<Any?, Any?> = documents
    }

    class LocalStore {
        val indexManager = SqliteIndexManager(SqlitePersistence(SQLiteDatabase.create(null)), "")
        val localDocuments = LocalDocuments()
    }

    class Holder(val localStore: LocalStore)

    val scheduler = Holder(LocalStore())
    val localStoreProvider = scheduler
}
