// Stand-in for a Cloud Firestore internal (obfuscated sa.f_2: a database id (project a, database b); Firestore is not served)
package sa;

public class f_2 {
    public String a;
    public String b;
}
