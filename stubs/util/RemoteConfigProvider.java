// Stands in for Firestore's Assert (the tree names it util.RemoteConfigProvider; Firestore isn't served): both fail
// with an AssertionError.
package util;

public final class RemoteConfigProvider {
  public static void hardAssert(boolean condition, String format, Object... args) {
    if (!condition) {
      fail(String.format(format, args));
    }
  }

  public static void fail(String message) {
    throw new AssertionError("INTERNAL ASSERTION FAILED: " + message);
  }
}
