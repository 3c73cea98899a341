// Stand-in for a gRPC / Firestore internal (obfuscated cc.s: gRPC Deadline; not served)
package cc;

public class s {
    public boolean a() {
        return false;
    }
}
