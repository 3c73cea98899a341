// Stand-in for a Cloud Firestore internal (obfuscated ua.k_2: a limit stage; Firestore is not served)
package ua;

public class k_2 extends p_2 {
    public k_2(int limit, Object options) {
    }
}
