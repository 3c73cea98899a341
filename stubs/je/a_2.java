// Stand-in for kotlinx.coroutines' NULL symbol as compiled (obfuscated je.a_2.b)
package je;

public final class a_2 {
    public static final Object b = new Object();
}
