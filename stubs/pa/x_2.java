// Stand-in for a Cloud Firestore internal (obfuscated pa.x_2: a query view (its view c with keys e); Firestore is not served)
package pa;

public class x_2 {
    public final View c = new View();

    public static class View {
        public ea.c_2 e = new ea.c_2();
    }
}
