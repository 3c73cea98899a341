/*
 * Mutable selection record. The constructor sets the range start, the range end and the index to
 * -1, and leaves the three flags false.
 */
package app.navigation;

import core.IntRange;

public final class SelectionState {
	public final IntRange range;
	public boolean isEnabled;
	public boolean hasChanged;
	public boolean isSelected;
	public int index;

	public SelectionState() {
		IntRange intRange = new IntRange();
		intRange.start = -1;
		intRange.end = -1;
		this.range = intRange;
		this.index = -1;
	}
}
