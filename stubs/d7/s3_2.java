// Stand-in for a Firebase measurement internal (obfuscated d7.s3_2: an sGTM upload (row id a); not served)
package d7;

public class s3_2 {
    public long a;
    public Object f;
}
