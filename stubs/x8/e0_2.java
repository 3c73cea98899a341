// Stand-in for a Cloud Firestore internal (obfuscated x8.e0_2: a target; Firestore is not served)
package x8;

public class e0_2 {
}
