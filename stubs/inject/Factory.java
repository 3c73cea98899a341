// Stand-in for a Firebase components provider interface (obfuscated Provider; Firebase internals not served).
package inject;

public interface Factory {
    Object get();
}
