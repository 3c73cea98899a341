// Stand-in for a gRPC / Firestore internal (obfuscated cc.z_2: a gRPC call listener; not served)
package cc;

public class z_2 {
}
