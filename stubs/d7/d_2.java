// Stand-in for a Firebase measurement internal (obfuscated d7.d_2: an upload status update; not served)
package d7;

public class d_2 {
    public d_2(int status, long rowId, Object extra) {
    }
}
