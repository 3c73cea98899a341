// Stand-in for a gRPC / Firestore internal (obfuscated app.buffer.g1_2: gRPC InsightBuilder; not served)
package app.buffer;

public class g1_2 {
    @Override
    public String toString() {
        return "[]";
    }
}
