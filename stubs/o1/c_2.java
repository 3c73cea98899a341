// Stand-in for a DataStore internal state (obfuscated o1.c_2: a data state; DataStore internals)
package o1;

public class c_2 extends e1_2 {
}
