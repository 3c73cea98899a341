// Stands in for the App Check provider factory the app installs (obfuscated g9.a_2; not served).
package g9;

public final class a_2 implements l9.d_2 {
}
