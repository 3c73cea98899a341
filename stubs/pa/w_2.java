// Stand-in for a Cloud Firestore internal (obfuscated pa.w_2: a query; Firestore is not served)
package pa;

public class w_2 {
}
