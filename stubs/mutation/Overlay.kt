// Stands in for Firestore's Overlay (mutation.Overlay; Firestore isn't served): a mutation and its largest batch id.
package mutation

import app.mutation.Mutation

class Overlay(val largestBatchId: Int, val mutation: Mutation)
