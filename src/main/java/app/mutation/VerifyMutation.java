/*
 * Represents a precondition-only mutation. Both apply methods end in a failure, so it can only be
 * compared, hashed and printed. It reports no field mask, and its equality depends only on the key
 * and precondition held by the base class.
 */
package app.mutation;

import model.ResourceKey;
import model.UserRecord;

import timestamp.Timestamp;

import util.RemoteConfigProvider;

/**
 * A {@code Mutation} that is only valid inside transactions; applying it locally or remotely fails.
 */
public final class VerifyMutation extends Mutation {

  public VerifyMutation(ResourceKey key, Precondition precondition) {
    super(key, precondition);
  }

  @Override
  public final FieldMask applyToLocalView(
      UserRecord maybeDoc, FieldMask previousMask, Timestamp localWriteTime) {
    RemoteConfigProvider.fail("VerifyMutation should only be used in Transactions.");
    // The throw ends the method without a return value. If fail returns normally, a
    // NullPointerException is raised.
    throw null;
  }

  @Override
  public final void applyToRemoteDocument(UserRecord document, MutationResult mutationResult) {
    RemoteConfigProvider.fail("VerifyMutation should only be used in Transactions.");
    throw null;
  }

  @Override
  public final FieldMask getFieldMask() {
    // It changes no fields, so there is no mask.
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
    VerifyMutation that = (VerifyMutation) o;
    // There is no value or transform to compare, so base equality decides.
    return baseEquals(that);
  }

  @Override
  public final int hashCode() {
    return baseHashCode();
  }

  @Override
  public final String toString() {
    return "VerifyMutation{" + baseToString() + "}";
  }
}
