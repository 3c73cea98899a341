// Stand-in for a gRPC / Firestore internal (obfuscated cc.b1_2: gRPC Metadata; not served)
package cc;

public class b1_2 {
}
