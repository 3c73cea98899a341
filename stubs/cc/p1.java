// Stand-in for a gRPC / Firestore internal (obfuscated cc.p1: gRPC Status (code a; h is CANCELLED); not served)
package cc;

public class p1 {
    public static final p1 h = new p1(o1_2.CANCELLED, null);
    public final o1_2 a;
    public final String description;

    public p1(o1_2 a, String description) {
        this.a = a;
        this.description = description;
    }

    public p1 a(String description) {
        return new p1(a, description);
    }
}
