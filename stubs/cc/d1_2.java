// Stand-in for a gRPC / Firestore internal (obfuscated cc.d1_2: gRPC MethodType; not served)
package cc;

public enum d1_2 {
    UNARY, CLIENT_STREAMING, SERVER_STREAMING, BIDI_STREAMING, UNKNOWN
}
