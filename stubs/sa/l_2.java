// Stand-in for a Cloud Firestore internal (obfuscated sa.l_2: an object value; Firestore is not served)
package sa;

public class l_2 {
    public final Object value;

    public l_2() {
        this(null);
    }

    public l_2(Object value) {
        this.value = value;
    }
}
