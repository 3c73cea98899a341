// Stands in for Firebase App Check's provider factory interface (obfuscated l9.d_2; not served).
package l9;

public interface d_2 {
}
