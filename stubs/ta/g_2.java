// Stand-in for a Cloud Firestore internal (obfuscated ta.g_2: a field transform; Firestore is not served)
package ta;

public class g_2 {
    public g_2(Object path, Object operation) {
    }
}
