// Stand-in for a Cloud Firestore internal (obfuscated na.j: FieldValue.serverTimestamp(); Firestore is not served)
package na;

public class j extends k_2 {
}
