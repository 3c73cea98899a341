// Stands in for Firestore's Value message (com.google.firestore.v1.Value; Firestore isn't served): kind holds an
// integer (Long), double, string, timestamp or map.
package proto;

public final class Value {
  public Object kind;

  public static ValueBuilder newBuilder() {
    return new ValueBuilder();
  }

  public static void setIntegerValue(Value value, long integer) {
    value.kind = integer;
  }

  public static void setTimestampValue(Value value, Timestamp timestamp) {
    value.kind = timestamp;
  }

  public boolean hasDoubleValue() {
    return kind instanceof Double;
  }

  public double getDoubleValue() {
    return hasDoubleValue() ? (Double) kind : 0.0d;
  }

  public long getIntegerValue() {
    return kind instanceof Long ? (Long) kind : 0L;
  }
}
