// Stand-in for a Firestore protobuf message (obfuscated proto.r_2: FieldTransform; Firestore is not served)
package proto;

public class r_2 {
}
