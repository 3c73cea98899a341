// Stand-in for a Cloud Firestore internal (obfuscated pa.q_2: an order by; Firestore is not served)
package pa;

public class q_2 {
    public q_2(int direction, sa.j field) {
    }
}
