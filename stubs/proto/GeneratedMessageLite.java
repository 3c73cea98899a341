// Stands in for protobuf-lite's GeneratedMessageLite.Builder as R8 left it in the app (copyOnWrite and instance are
// protected in the served protobuf-javalite), for the Firestore messages below: a builder over one instance.
package proto;

public abstract class GeneratedMessageLite {
  public static class Builder {
    public Object instance;

    public Builder(Object instance) {
      this.instance = instance;
    }

    /**
     * This is empty here, so setters called after build() change the built instance, unlike
     * protobuf.
     */
    public void copyOnWrite() {
    }

    public Object build() {
      return instance;
    }
  }
}
