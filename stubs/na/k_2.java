// Stand-in for a Cloud Firestore internal (obfuscated na.k_2: a FieldValue sentinel; Firestore is not served)
package na;

public class k_2 {
    public String a() {
        return "FieldValue";
    }
}
