// Stand-in for a Cloud Firestore internal (obfuscated na.e_2: a DocumentReference (its firestore b with database c); Firestore is not served)
package na;

public class e_2 {
    public final Firestore b = new Firestore();

    public static class Firestore {
        public sa.f_2 c = new sa.f_2();
    }
}
