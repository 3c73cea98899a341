// Stands in for Crashlytics' settings CurrentTimeProvider (obfuscated; the tree names it environment.Environment; not
// served); FlagProvider.parse takes one and doesn't use it.
package environment;

public interface Environment {
}
