// Stand-in for appcompat's MenuItemImpl under its compiled name (obfuscated o.n_2)
package o;

public class n_2 {
}
