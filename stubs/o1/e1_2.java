// Stand-in for a DataStore internal state (obfuscated o1.e1_2: a state with its version a; DataStore internals)
package o1;

public class e1_2 {
    public int a;
}
