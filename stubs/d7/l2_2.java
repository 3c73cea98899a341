// Stand-in for a Firebase measurement internal (obfuscated d7.l2_2: the sGTM uploader; not served)
package d7;

public class l2_2 {
    public Object a_3;

    public void w() {
    }
}
