// Stand-in for a Cloud Firestore internal (obfuscated na.i_2: FieldValue.delete(); Firestore is not served)
package na;

public class i_2 extends k_2 {
}
