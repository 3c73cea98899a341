// Stands in for Firestore's ServerTimestamps (Firestore isn't served): a pending server timestamp is a map whose
// __type__ is "server_timestamp"; its __previous_value__ is the value it replaced.
package values;

import proto.MapValue;
import proto.Value;

public final class ServerTimestamps {
  public static boolean isServerTimestamp(Value value) {
    Object type = value != null && value.kind instanceof MapValue ? ((MapValue) value.kind).fields.get("__type__") : null;
    return type != null && "server_timestamp".equals(((Value) type).kind);
  }

  /**
   * A previous value that is itself a server timestamp is returned as is here; Firestore follows
   * it down the chain.
   */
  public static Value getPreviousValue(Value value) {
    return ((MapValue) value.kind).fields.get("__previous_value__");
  }
}
