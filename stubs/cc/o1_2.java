// Stand-in for a gRPC / Firestore internal (obfuscated cc.o1_2: gRPC Status.Code; not served)
package cc;

public enum o1_2 {
    OK, CANCELLED, UNKNOWN, DEADLINE_EXCEEDED
}
