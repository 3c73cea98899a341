// Stand-in for kotlin.ranges' until as compiled (obfuscated y.a_2.t)
package y;

public final class a_2 {
    public static yd.f_2 t(int start, int end) {
        return new yd.f_2(start, end - 1);
    }
}
