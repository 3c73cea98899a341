// Stands in for the width-change part of Material 1.13's MaterialButton that FloatArrayProperty reaches (private
// there, obfuscated g0 and v(); not in the served Material 1.12): the width change and its update.
package button;

public abstract class MaterialButton {
    public int g0;

    public abstract void v();

    public abstract void invalidate();
}
