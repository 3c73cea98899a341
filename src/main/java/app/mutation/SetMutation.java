/*
 * Replaces a document's whole content with the mutation's value and then overlays any field
 * transform results. Locally it checks the precondition first, writes with version NONE and state
 * 1, and reports no field mask. Remotely it writes at the commit version with state 2 and applies
 * the server's transform results.
 */
package app.mutation;

import java.util.HashMap;
import java.util.List;

import model.ObjectValue;
import model.ResourceKey;
import model.SnapshotVersion;
import model.UserRecord;

import timestamp.Timestamp;

/**
 * A mutation that creates or replaces the document at the given key with the object value contents.
 */
public final class SetMutation extends Mutation {

  public final ObjectValue value;

  public SetMutation(
      ResourceKey key,
      ObjectValue value,
      Precondition precondition,
      List fieldTransforms) {
    super(key, precondition, fieldTransforms);
    this.value = value;
  }

  @Override
  public final FieldMask applyToLocalView(
      UserRecord document, FieldMask previousMask, Timestamp localWriteTime) {
    verifyKeyMatches(document);

    if (!precondition.isValidFor(document)) {
      // On a failed precondition, the document is left untouched and the caller's mask is returned
      // unchanged.
      return previousMask;
    }

    HashMap transformResults = transformFields(localWriteTime, document);
    // The new content starts from value's fields, not the document's, so fields that the value
    // lacks are dropped.
    ObjectValue newData = new ObjectValue(value.getFields());
    newData.setAll(transformResults);
    document.set(document.version, newData);
    document.documentState = 1;
    document.version = SnapshotVersion.NONE;

    // A null mask means no field-level change set, since the whole document was replaced.
    return null;
  }

  @Override
  public final void applyToRemoteDocument(UserRecord document, MutationResult mutationResult) {
    // Unlike the local path, no precondition is checked here; the document is always overwritten.
    verifyKeyMatches(document);

    ObjectValue newData = new ObjectValue(value.getFields());
    newData.setAll(transformResultsToFields(document, mutationResult.transformResults));
    document.set(mutationResult.commitVersion, newData);
    document.documentState = 2;
  }

  @Override
  public final FieldMask getFieldMask() {
    return null;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SetMutation that = (SetMutation) o;
    return baseEquals(that) && value.equals(that.value) && fieldTransforms.equals(that.fieldTransforms);
  }

  @Override
  public final int hashCode() {
    int result = baseHashCode();
    // The hash omits fieldTransforms, but equals compares them, so equal mutations still produce
    // equal hashes.
    result = 31 * result + value.hashCode();
    return result;
  }

  @Override
  public final String toString() {
    return "SetMutation{" + baseToString() + ", value=" + value + "}";
  }
}
