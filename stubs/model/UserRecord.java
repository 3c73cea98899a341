// Stands in for Firestore's MutableDocument (the tree names it model.UserRecord; Firestore isn't served): key, value,
// version, document type and state; newInvalidDocument is a placeholder for a key.
package model;

public final class UserRecord {
  public ResourceKey key;
  public ObjectValue value = new ObjectValue();
  public SnapshotVersion version = SnapshotVersion.NONE;
  public int documentType;
  public int documentState;

  public static UserRecord newInvalidDocument(ResourceKey key) {
    UserRecord document = new UserRecord();
    document.key = key;
    return document;
  }

  public void set(SnapshotVersion version, ObjectValue value) {
    this.version = version;
    this.value = value;
    this.documentType = 1;
  }
}
