// Stand-in for a Firestore protobuf message (obfuscated proto.f0_2: Pipeline.Stage's options entry; Firestore is not served); only its type is used
package proto;

public class f0_2 {
}
