// Stand-in for a Firestore protobuf message (obfuscated proto.i0_2: the pipeline's stage list; Firestore is not served)
package proto;

import java.util.ArrayList;
import java.util.List;

public class i0_2 {
    public final List<h0_2> stages = new ArrayList<>();

    public static com.google.protobuf.c0_2 w() {
        com.google.protobuf.c0_2 builder = new com.google.protobuf.c0_2();
        builder.b = new i0_2();
        return builder;
    }

    public static void t(i0_2 list, Iterable<h0_2> stages) {
        for (h0_2 stage : stages) {
            list.stages.add(stage);
        }
    }
}
