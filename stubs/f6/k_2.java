// Stand-in for a play-services telemetry internal (obfuscated f6.k_2: a method invocation record; not served)
package f6;

public class k_2 {
    public k_2(int method, int status, int a, long start, long end, Object b, Object c, int d, int e) {
    }
}
