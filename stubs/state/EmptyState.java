// Stands in for androidx.customview's AbstractSavedState.EMPTY_STATE class (an anonymous subclass there): the saved
// state of a parent that had none.
package state;

public final class EmptyState extends AbstractSavedState {
}
