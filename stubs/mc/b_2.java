// Stand-in for a gRPC / Firestore internal (obfuscated mc.b_2: PerfMark tracing; not served)
package mc;

public final class b_2 {
    public static void a() {
    }

    public static void b() {
    }

    public static void c() {
    }
}
