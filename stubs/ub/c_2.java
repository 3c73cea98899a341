// Stand-in for a Cloud Firestore internal (obfuscated ub.c_2: an index config; Firestore is not served)
package ub;

public class c_2 {
    public Iterable<Object> t() {
        return new java.util.ArrayList<>();
    }
}
