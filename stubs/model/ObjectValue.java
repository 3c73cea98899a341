// Stands in for Firestore's ObjectValue (Firestore isn't served): field values by path.
package model;

import java.util.HashMap;
import java.util.Map;

import proto.Value;

public final class ObjectValue {
  private final HashMap<DocumentKey, Value> fields = new HashMap<>();

  public ObjectValue() {
  }

  public ObjectValue(Map fields) {
    this.fields.putAll(fields);
  }

  public Map getFields() {
    return new HashMap<>(fields);
  }

  /**
   * Exact path lookup only, so a field nested inside a stored map is not found, unlike Firestore.
   */
  public Value get(DocumentKey path) {
    return fields.get(path);
  }

  public void setAll(Map values) {
    fields.putAll(values);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof ObjectValue && fields.equals(((ObjectValue) o).fields);
  }

  @Override
  public int hashCode() {
    return fields.hashCode();
  }
}
