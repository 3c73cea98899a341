// Stand-in for a Cloud Firestore internal (obfuscated ub.b_2: an index field; Firestore is not served)
package ub;

public class b_2 {
    public String t() {
        return "";
    }

    public int v() {
        return 0;
    }

    public a_2 u() {
        return a_2.ASCENDING;
    }
}
