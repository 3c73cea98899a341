// Stands in for Firestore's Mutation base class (com.google.firebase.firestore.model.mutation; Firestore isn't served):
// the key, precondition and field transforms, and the helpers its subclasses here call.
package app.mutation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import model.ResourceKey;
import model.UserRecord;

import proto.Value;

import timestamp.Timestamp;

public abstract class Mutation {
  public final ResourceKey key;
  public final Precondition precondition;
  public final List fieldTransforms;

  public Mutation(ResourceKey key, Precondition precondition) {
    this(key, precondition, new ArrayList());
  }

  public Mutation(ResourceKey key, Precondition precondition, List fieldTransforms) {
    this.key = key;
    this.precondition = precondition;
    this.fieldTransforms = fieldTransforms;
  }

  public abstract FieldMask applyToLocalView(UserRecord document, FieldMask previousMask, Timestamp localWriteTime);

  public abstract void applyToRemoteDocument(UserRecord document, MutationResult mutationResult);

  public abstract FieldMask getFieldMask();

  public final void verifyKeyMatches(UserRecord document) {
    if (!key.equals(document.key)) {
      throw new IllegalArgumentException("Can only apply a mutation to a document with the same key");
    }
  }

  public final HashMap transformFields(Timestamp localWriteTime, UserRecord document) {
    HashMap results = new HashMap();
    for (FieldTransform transform : (List<FieldTransform>) fieldTransforms) {
      Value previous = document.value.get(transform.fieldPath);
      results.put(transform.fieldPath, transform.operation.applyToRemoteDocument(previous, localWriteTime));
    }
    return results;
  }

  /**
   * No count check here: extra server results are ignored and too few throw
   * IndexOutOfBoundsException, whereas Firestore's Mutation asserts both counts match.
   */
  public final HashMap transformResultsToFields(UserRecord document, ArrayList serverResults) {
    HashMap results = new HashMap();
    for (int i = 0; i < fieldTransforms.size(); i++) {
      FieldTransform transform = (FieldTransform) fieldTransforms.get(i);
      Value previous = document.value.get(transform.fieldPath);
      results.put(transform.fieldPath, transform.operation.computeBaseValue(previous, (Value) serverResults.get(i)));
    }
    return results;
  }

  public final boolean baseEquals(Mutation other) {
    return key.equals(other.key) && precondition.equals(other.precondition);
  }

  public final int baseHashCode() {
    return key.hashCode() * 31 + precondition.hashCode();
  }

  public final String baseToString() {
    return "key=" + key + ", precondition=" + precondition;
  }
}
