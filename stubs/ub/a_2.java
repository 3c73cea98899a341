// Stand-in for a Cloud Firestore internal (obfuscated ub.a_2: index orders; Firestore is not served)
package ub;

public enum a_2 {
    ASCENDING, DESCENDING
}
