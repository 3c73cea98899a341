// Stand-in for a compiled enum-ordinal helper (obfuscated g0.e_2)
package g0;

public final class e_2 {
    public static boolean b(int value, int expected) {
        return value == expected;
    }

    public static int d(int value) {
        return value;
    }
}
