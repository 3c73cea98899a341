// Stand-in for a CameraX use-case class (obfuscated y.a_2; CameraX is not in the build); only its class is used, as a config's target class
package y;

public final class a_2 {
}
