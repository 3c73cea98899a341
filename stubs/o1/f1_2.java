// Stand-in for a DataStore internal state (obfuscated o1.f1_2: b is the uninitialized state; DataStore internals)
package o1;

public class f1_2 extends e1_2 {
    /**
     * Version a stays 0 here, while DataStore's uninitialized state has version -1.
     */
    public static final e1_2 b = new f1_2();
}
