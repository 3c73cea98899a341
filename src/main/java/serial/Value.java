/*
 * Root of the value hierarchy, which reaches its serializer through the static Companion object.
 */
package serial;

public abstract class Value {

    public static final ValueCompanion Companion = new ValueCompanion();
}
