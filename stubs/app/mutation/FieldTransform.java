// Stands in for Firestore's FieldTransform (Firestore isn't served): a field path and the transform applied there.
package app.mutation;

import model.DocumentKey;

public final class FieldTransform {
  public final DocumentKey fieldPath;
  public final TransformOperation operation;

  public FieldTransform(DocumentKey fieldPath, TransformOperation operation) {
    this.fieldPath = fieldPath;
    this.operation = operation;
  }
}
