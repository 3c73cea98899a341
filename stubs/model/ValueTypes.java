// Stands in for Firestore's Values helper (the tree names it model.ValueTypes; Firestore isn't served).
package model;

import proto.Value;

public final class ValueTypes {
  public static boolean isIntegerValue(Value value) {
    return value != null && value.kind instanceof Long;
  }
}
