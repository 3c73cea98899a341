// Stand-in for a gRPC / Firestore internal (obfuscated app.buffer.t_2: gRPC RpcProgress; not served)
package app.buffer;

public class t_2 {
}
