// Stand-in for a Firebase measurement internal (obfuscated d7.c4_2: a queued upload row; not served)
package d7;

public class c4_2 {
    public long a;
}
