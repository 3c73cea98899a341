// Stand-in for a DataStore internal state (obfuscated o1.m0_2: the final state; DataStore internals)
package o1;

/**
 * Version a stays 0 here, while DataStore's final state has version Int.MAX_VALUE.
 */
public class m0_2 extends e1_2 {
}
