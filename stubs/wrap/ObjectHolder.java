// Stand-in for play-services' ObjectWrapper (internal form; not served).
package wrap;

public class ObjectHolder {
    public final Object value;

    public ObjectHolder(Object value) {
        this.value = value;
    }
}
