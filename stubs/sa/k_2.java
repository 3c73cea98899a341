// Stand-in for a Cloud Firestore internal (obfuscated sa.k_2: a mutable document; Firestore is not served)
package sa;

public class k_2 {
    public Object key;
    public Object c;
    public int b;
    public l_2 e;
    public int f;

    public k_2(Object key) {
        this.key = key;
    }

    public static k_2 g(Object key, Object version) {
        k_2 result = new k_2(key);
        result.c = version;
        return result;
    }

    public void a(Object version, l_2 data) {
        c = version;
        e = data;
    }
}
