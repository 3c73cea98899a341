// Stands in for a Firestore internal (query.DocumentMatcher; Firestore isn't served): the found documents among those given.
package query

import model.UserRecord

class DocumentMatcher {
    fun findMatching(documents: List<Any?>): List<Any?> = documents.filter { (it as UserRecord).documentType == 1 }
}
