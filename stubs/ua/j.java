// Stand-in for a Cloud Firestore internal (obfuscated ua.j: stage options, a the default; Firestore is not served)
package ua;

public final class j {
    public static final Object a = new Object();
}
