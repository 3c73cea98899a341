// Stand-in for a Cloud Firestore internal (obfuscated ua.p_2: a pipeline stage; Firestore is not served)
package ua;

public class p_2 {
}
