// Stand-in for a Cloud Firestore internal (obfuscated ua.l_2: sort directions; Firestore is not served)
package ua;

public enum l_2 {
    ASCENDING, DESCENDING
}
