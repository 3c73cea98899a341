// Stand-in for a DataStore internal state (obfuscated o1.x0: a read exception state; DataStore internals)
package o1;

public class x0 extends e1_2 {
}
