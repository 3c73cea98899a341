// Stand-in for a library's close-quietly helper (internal): closes what can be closed.
package closer;

public final class ResourceCloser {
    public static void closeResource(Object resource) throws Exception {
        if (resource instanceof AutoCloseable) {
            ((AutoCloseable) resource).close();
        }
    }
}
