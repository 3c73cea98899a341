// Stands in for Firestore's MapValue.Builder (Firestore isn't served).
package proto;

public final class MapValueBuilder extends GeneratedMessageLite.Builder {
  public MapValueBuilder() {
    super(new MapValue());
  }

  public MapValueBuilder putFields(String key, Value value) {
    ((MapValue) instance).fields.put(key, value);
    return this;
  }
}
