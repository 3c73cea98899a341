// Stand-in for Toolbar's internal item-click listener as compiled (obfuscated n9.i_2): its toolbar b
package n9;

public class i_2 {
    public Object b;
}
