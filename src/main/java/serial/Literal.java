/*
 * Base for literal values, where toString delegates to the abstract describe() so each subclass
 * decides its text form.
 */
package serial;

public abstract class Literal extends Value {

    public static final LiteralCompanion Companion = new LiteralCompanion();

    public abstract String describe();

    @Override
    public String toString() {
        return describe();
    }
}
