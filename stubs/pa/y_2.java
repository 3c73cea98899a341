// Stand-in for a Cloud Firestore internal (obfuscated pa.y_2: a target state (keys a, current b); Firestore is not served)
package pa;

public class y_2 {
    public Object a;
    public boolean b;
}
