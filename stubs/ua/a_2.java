// Stand-in for a Cloud Firestore internal (obfuscated ua.a_2: a collection group stage; Firestore is not served)
package ua;

public class a_2 extends p_2 {
    public a_2(String collectionId, Object options) {
    }
}
