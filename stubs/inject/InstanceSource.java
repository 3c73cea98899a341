// Stand-in for a Firebase components instance provider (Firebase internals not served).
package inject;

public interface InstanceSource {
    Object get();
}
