// Stands in for Firestore's MapValue message (Firestore isn't served): values by key.
package proto;

import java.util.HashMap;

public final class MapValue {
  public final HashMap<String, Value> fields = new HashMap<>();

  public static MapValueBuilder newBuilder() {
    return new MapValueBuilder();
  }
}
