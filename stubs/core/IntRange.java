// Stands in for a library's mutable int range (obfuscated; the tree names it core.IntRange): start and end.
package core;

public final class IntRange {
	public int start;
	public int end;
}
