// Stands in for protobuf's Timestamp message as R8 left it in the app (static setters; private in the served
// protobuf-javalite), which ServerTimestampTransform builds: seconds and nanos.
package proto;

public final class Timestamp {
  public long seconds;
  public int nanos;

  public static GeneratedMessageLite.Builder newBuilder() {
    return new GeneratedMessageLite.Builder(new Timestamp());
  }

  public static void setSeconds(Timestamp timestamp, long seconds) {
    timestamp.seconds = seconds;
  }

  public static void setNanos(Timestamp timestamp, int nanos) {
    timestamp.nanos = nanos;
  }
}
