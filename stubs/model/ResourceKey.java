// Stands in for Firestore's DocumentKey (the tree names it model.ResourceKey; Firestore isn't served); only its type
// and identity are used.
package model;

public final class ResourceKey {
}
