// Stand-in for a play-services telemetry internal (obfuscated f6.a0_2: Preconditions; not served)
package f6;

public final class a0_2 {
    public static void h(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
