// Stands in for Firestore's SnapshotVersion (Firestore isn't served); NONE is the version of a local change;
// timestamp is its time.
package model;

public final class SnapshotVersion {
  public static final SnapshotVersion NONE = new SnapshotVersion();
  public final proto.Timestamp timestamp = new proto.Timestamp();
}
