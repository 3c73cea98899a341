// Stands in for Firestore's FieldPath (the tree names it model.DocumentKey; Firestore isn't served): a dotted path.
package model;

public final class DocumentKey {
  public final String path;

  public DocumentKey(String path) {
    this.path = path;
  }

  public boolean isEmpty() {
    return path.isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof DocumentKey && path.equals(((DocumentKey) o).path);
  }

  @Override
  public int hashCode() {
    return path.hashCode();
  }
}
