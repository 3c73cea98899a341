// Stand-in for kotlin.ranges.IntRange as compiled (obfuscated yd.f_2)
package yd;

public class f_2 {
    public final int first;
    public final int last;

    public f_2(int first, int last) {
        this.first = first;
        this.last = last;
    }
}
