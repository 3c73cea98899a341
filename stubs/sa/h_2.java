// Stand-in for a Cloud Firestore internal (obfuscated sa.h_2: document keys; c is the empty set; Firestore is not served)
package sa;

public final class h_2 {
    public static final ea.c_2 c = new ea.c_2();
}
