/*
 * Contract for field transforms: a local result, a remote result from a write time, and a base
 * value.
 */
package app.mutation;

import proto.Value;

import timestamp.Timestamp;

public interface TransformOperation {

  Value applyToLocalView(Value previousValue);

  Value applyToRemoteDocument(Value previousValue, Timestamp localWriteTime);

  Value computeBaseValue(Value previousValue, Value transformResult);
}
