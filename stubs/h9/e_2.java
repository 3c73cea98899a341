// Stands in for Firebase App Check's DefaultFirebaseAppCheck (obfuscated h9.e_2; not served): its app
// (a), the installed provider factory (l) and the token refresher's auto-refresh flag (f.f).
package h9;

public final class e_2 {
    public final z8.f_2 a;
    public g9.a_2 l;
    public final Refresher f = new Refresher();

    public e_2(z8.f_2 app) {
        a = app;
    }

    public static final class Refresher {
        public volatile boolean f;
    }
}
