// Stand-in for a compiled string-concatenation helper (internal): prefix followed by the value.
package text;

public final class StringFormatter {
    public static String format(int value, String prefix) {
        return prefix + value;
    }
}
