// Stands in for the corner-size listener that Material 1.13's MaterialButton sets on its shape drawable (a lambda
// there; not in the served Material 1.12): owner is the button.
package callback;

public final class SizeChangeCallback {
    public Object owner;
}
