// Stand-in for a Cloud Firestore internal (obfuscated ua.e_2: a pipeline expression; Firestore is not served)
package ua;

public class e_2 {
}
