// Stand-in for a Firestore protobuf message (obfuscated proto.n0_2: Pipeline; Firestore is not served)
package proto;

public class n0_2 {
    public i0_2 stages;

    public static com.google.protobuf.c0_2 w() {
        com.google.protobuf.c0_2 builder = new com.google.protobuf.c0_2();
        builder.b = new n0_2();
        return builder;
    }

    public static void t(n0_2 pipeline, i0_2 stages) {
        pipeline.stages = stages;
    }
}
