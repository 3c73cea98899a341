// Stands in for Firestore's Query (core.Query; Firestore isn't served): matches is true for a found document.
package core

import model.UserRecord

class Query {
    /**
     * Only checks documentType; Firestore's Query.matches also applies filters, ordering and
     * bounds.
     */
    fun matches(document: UserRecord): Boolean = document.documentType == 1
}
