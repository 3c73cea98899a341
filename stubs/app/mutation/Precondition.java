// Stands in for Firestore's Precondition (Firestore isn't served), as Precondition.NONE: always met.
package app.mutation;

import model.UserRecord;

public final class Precondition {
  public boolean isValidFor(UserRecord document) {
    return true;
  }
}
