// Stand-in for Firebase App Check's token result (obfuscated h9.c_2; not served): token a, error b
package h9;

public class c_2 {
    public String a;
    public Object b;
}
