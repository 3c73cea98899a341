// Stands in for Firestore's FieldIndex (Firestore isn't served): id, collection group, segments and state.
package model

class FieldIndex(val indexId: Int, val collectionGroup: String, val segments: List<Any?>, val indexState: IndexState)
