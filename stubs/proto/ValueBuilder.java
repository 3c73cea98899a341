// Stands in for Firestore's Value.Builder (Firestore isn't served).
package proto;

public final class ValueBuilder extends GeneratedMessageLite.Builder {
  public ValueBuilder() {
    super(new Value());
  }

  public ValueBuilder setDoubleValue(double value) {
    ((Value) instance).kind = value;
    return this;
  }

  public ValueBuilder setStringValue(String value) {
    ((Value) instance).kind = value;
    return this;
  }

  public ValueBuilder setMapValue(MapValueBuilder value) {
    ((Value) instance).kind = value.build();
    return this;
  }
}
