// Stand-in for a gRPC / Firestore internal (obfuscated app.buffer.u_2: gRPC ClientStreamListener; not served)
package app.buffer;

import cc.b1_2;
import cc.p1;

public interface u_2 {
    void a(jb.c_2 headers);

    void c(b1_2 trailers);

    void e(p1 status, t_2 rpcProgress, b1_2 trailers);

    void l();
}
