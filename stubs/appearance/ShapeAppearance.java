// Stands in for a Material shape-drawable state member (obfuscated; the tree names it appearance.ShapeAppearance);
// only its type is used.
package appearance;

public interface ShapeAppearance {
}
