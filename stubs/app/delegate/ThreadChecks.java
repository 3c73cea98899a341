// Stand-in for Crashlytics' internal thread assertions (CrashlyticsWorkers.checkNotMainThread; not served).
package app.delegate;

public final class ThreadChecks {
    public static void check() {
    }
}
