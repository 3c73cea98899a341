/*
 * Implements the server timestamp transform as a single shared instance. Locally it produces no
 * value. For the remote path it builds a map value that holds a type marker, the local write time
 * as a timestamp, and the earlier field value when there is one. A map that is already a server
 * timestamp is unwrapped first, so the previous value never nests.
 */
package app.mutation;

import proto.GeneratedMessageLite;

import proto.MapValue;
import proto.MapValueBuilder;
import proto.Value;
import proto.ValueBuilder;

import timestamp.Timestamp;

import values.ServerTimestamps;

/**
 * Singleton transform implementation for server timestamps.
 *
 * <p>Remote application stores a map with the sentinel type, the local write time and, if present,
 * the previous value.
 */
public final class ServerTimestampTransform implements TransformOperation {

  /**
   * The class has no state, so one shared instance serves every field.
   */
  public static final ServerTimestampTransform INSTANCE = new ServerTimestampTransform();

  @Override
  public final Value applyToLocalView(Value previousValue) {
    // The previous value is ignored.
    return null;
  }

  @Override
  public final Value applyToRemoteDocument(
      Value previousValue, Timestamp localWriteTime) {
    ValueBuilder typeBuilder = Value.newBuilder();
    typeBuilder.setStringValue("server_timestamp");
    Value serverTimestampType = (Value) typeBuilder.build();

    GeneratedMessageLite.Builder timestampBuilder = Value.newBuilder();
    GeneratedMessageLite.Builder protoTimestampBuilder = proto.Timestamp.newBuilder();
    long seconds = localWriteTime.getSeconds();
    // Each direct write to a builder's instance comes after copyOnWrite, so the builder edits its
    // own copy of the message.
    protoTimestampBuilder.copyOnWrite();
    proto.Timestamp.setSeconds(
        (proto.Timestamp) protoTimestampBuilder.instance, seconds);
    int nanoseconds = localWriteTime.getNanoseconds();
    protoTimestampBuilder.copyOnWrite();
    proto.Timestamp.setNanos(
        (proto.Timestamp) protoTimestampBuilder.instance, nanoseconds);
    timestampBuilder.copyOnWrite();
    Value.setTimestampValue(
        (Value) timestampBuilder.instance,
        (proto.Timestamp) protoTimestampBuilder.build());
    Value localWriteTimestamp = (Value) timestampBuilder.build();

    MapValueBuilder builder = MapValue.newBuilder();
    builder.putFields("__type__", serverTimestampType);
    builder.putFields("__local_write_time__", localWriteTimestamp);

    // If the previous value is itself a pending server timestamp, its stored previous value is
    // kept instead. This way repeated writes record the last real value, not a chain of maps.
    if (ServerTimestamps.isServerTimestamp(previousValue)) {
      previousValue = ServerTimestamps.getPreviousValue(previousValue);
    }

    // With no previous value, the previous-value key is left out of the map entirely.
    if (previousValue != null) {
      builder.putFields("__previous_value__", previousValue);
    }

    ValueBuilder returnBuilder = Value.newBuilder();
    returnBuilder.setMapValue(builder);
    return (Value) returnBuilder.build();
  }

  @Override
  public final Value computeBaseValue(
      Value currentValue, Value previousTransformResult) {
    // The result of the previous transform is returned as the base value, ignoring the current
    // value.
    return previousTransformResult;
  }
}
