package app.mutation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import model.DocumentKey;
import model.ObjectValue;
import model.ResourceKey;
import model.SnapshotVersion;
import model.UserRecord;

import timestamp.Timestamp;

/**
 * A mutation that patches the document fields from the provided data without affecting the rest
 * of the document.
 *
 * <p>The patch operation is an in-place update on a single document, preserving all field values
 * not mentioned in the patch update.
 */
public final class PatchMutation extends Mutation {
  /**
   * Source of the patched field values; only paths in mask are read from it.
   */
  public final ObjectValue value;

  /** The fields set in the object value which should be updated when applied. */
  public final FieldMask mask;

  /**
   * Convenience form with no field transforms.
   */
  public PatchMutation(ResourceKey key, ObjectValue value, FieldMask mask, Precondition precondition) {
    this(key, value, mask, precondition, /*fieldTransforms=*/ new ArrayList());
  }

  public PatchMutation(
      ResourceKey key,
      ObjectValue value,
      FieldMask mask,
      Precondition precondition,
      List fieldTransforms) {
    super(key, precondition, fieldTransforms);
    this.value = value;
    this.mask = mask;
  }

  /**
   * Applies the patch to the latest local view and returns the widened mask of changed fields.
   */
  @Override
  public final FieldMask applyToLocalView(
      UserRecord currentDocument, FieldMask previousMask, Timestamp localWriteTime) {
    verifyKeyMatches(currentDocument);

    // Checked before any write, so a failed precondition leaves currentDocument untouched.
    if (!precondition.isValidFor(currentDocument)) {
      // Precondition not met: leave the document unchanged.
      return previousMask;
    }

    HashMap transformResults = transformFields(localWriteTime, currentDocument);
    HashMap patchResults = buildPatchValues();
    ObjectValue currentValue = currentDocument.value;
    currentValue.setAll(patchResults);
    // Set after the patch values, so a transform wins over a patched value on the same path.
    currentValue.setAll(transformResults);
    currentDocument.set(currentDocument.version, currentDocument.value);
    // State 1 marks a local change; the version is reset to NONE just below.
    currentDocument.documentState = 1;

    currentDocument.version = SnapshotVersion.NONE;

    if (previousMask == null) {
      // Without a previous mask the changed fields are unknown.
      return null;
    } else {
      // Changed fields are the previous mask, this mask and every transformed path.
      HashSet fieldMaskUnion = new HashSet<>(/*collection=*/ previousMask.fields);
      fieldMaskUnion.addAll(mask.fields);

      ArrayList transformFieldMask = new ArrayList();
      for (FieldTransform transform : (List<FieldTransform>) fieldTransforms) {
        transformFieldMask.add(transform.fieldPath);
      }

      fieldMaskUnion.addAll(transformFieldMask);
      return new FieldMask(fieldMaskUnion);
    }
  }

  /**
   * Applies the acknowledged write at the commit version.
   */
  @Override
  public final void applyToRemoteDocument(UserRecord document, MutationResult mutationResult) {
    verifyKeyMatches(document);

    if (!precondition.isValidFor(document)) {
      // Precondition not met: reset the document at the commit version with an empty value.
      document.version = mutationResult.commitVersion;
      document.documentType = 4;
      document.value = new ObjectValue();
      document.documentState = 2;
      return;
    }

    // Uses the server-computed transform results, not locally computed ones.
    HashMap transformResults =
        transformResultsToFields(document, mutationResult.transformResults);
    ObjectValue docValue = document.value;
    docValue.setAll(buildPatchValues());
    docValue.setAll(transformResults);
    document.set(mutationResult.commitVersion, docValue);
    // State 2 here, where the local view sets 1.
    document.documentState = 2;
  }

  @Override
  public final FieldMask getFieldMask() {
    return mask;
  }

  @Override
  public final boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    PatchMutation that = (PatchMutation) o;
    return baseEquals(that) && value.equals(that.value) && fieldTransforms.equals(that.fieldTransforms);
  }

  /**
   * Uses fewer fields than equals, which keeps equal mutations hashing alike.
   */
  @Override
  public final int hashCode() {
    int result = baseHashCode();
    result = 31 * result + value.hashCode();
    return result;
  }

  /** Returns the patch values for the non-empty paths in the mask. */
  public final HashMap buildPatchValues() {
    HashMap patchResults = new HashMap();
    for (DocumentKey fieldPath : (Set<DocumentKey>) mask.fields) {
      // An empty path is skipped and never written.
      if (!fieldPath.isEmpty()) {
        patchResults.put(fieldPath, value.get(fieldPath));
      }
    }
    return patchResults;
  }

  @Override
  public final String toString() {
    return "PatchMutation{" + baseToString() + ", mask=" + mask + ", value=" + value + "}";
  }
}
