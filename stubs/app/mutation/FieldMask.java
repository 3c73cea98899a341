// Stands in for Firestore's FieldMask (Firestore isn't served): the set of field paths a mutation writes.
package app.mutation;

import java.util.Set;

public final class FieldMask {
  public final Set fields;

  public FieldMask(Set fields) {
    this.fields = fields;
  }
}
