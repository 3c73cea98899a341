// Stands in for the interface that ConstraintBaseView implements (a library's, obfuscated; the tree reuses the name
// IntruderSettingsBindingBase for unrelated types); only its type is used.
package core;

public interface IntruderSettingsBindingBase {
}
