// Stand-in for a Firebase measurement internal (obfuscated d7.r2_2: upload outcomes; not served)
package d7;

public enum r2_2 {
    SUCCESS(1), BACKOFF(2), FAILURE(3);

    public final int a;

    r2_2(int a) {
        this.a = a;
    }
}
