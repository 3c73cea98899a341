// Stands in for Firestore's DocumentKey (the tree names it model.ResourceKey; Firestore isn't served); its path.
package model;

public final class ResourceKey {
  public ResourcePath path = new ResourcePath();
}
