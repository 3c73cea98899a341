// Stand-in for a Cloud Firestore internal (obfuscated ua.j: stage options, a the default, a(reference) puts them through a builder reference; Firestore is not served)
package ua;

public final class j {
    public static final Object a = new Object();

    public static void a(g_2 reference) {
    }
}
