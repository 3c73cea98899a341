// Stand-in for a Cloud Firestore internal (obfuscated ua.r_2: a where stage; Firestore is not served)
package ua;

public class r_2 extends p_2 {
    public r_2(e_2 condition, Object options) {
    }
}
