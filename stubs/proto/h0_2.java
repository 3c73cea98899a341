// Stand-in for a Firestore protobuf message (obfuscated proto.h0_2: Pipeline.Stage, a name and its arguments; Firestore is not served)
package proto;

import java.util.ArrayList;
import java.util.List;

public class h0_2 {
    public String name = "";
    public final List<v1_2> args = new ArrayList<>();

    public static com.google.protobuf.c0_2 y() {
        com.google.protobuf.c0_2 builder = new com.google.protobuf.c0_2();
        builder.b = new h0_2();
        return builder;
    }

    public static void t(h0_2 stage, String name) {
        stage.name = name;
    }

    public static void v(h0_2 stage, v1_2 arg) {
        stage.args.add(arg);
    }
}
