// Stands in for Firestore's FieldIndex.IndexState (Firestore isn't served): sequence number and offset.
package model

class IndexState(val sequenceNumber: Long, val offset: IndexOffset)
