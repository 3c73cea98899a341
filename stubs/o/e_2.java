// Stand-in for appcompat's CascadingMenuPopup.CascadingMenuInfo as compiled (obfuscated o.e_2): its menu b
package o;

public class e_2 {
    public l_2 b;
}
