// Stands in for Crashlytics' Settings.SessionData (not served): the custom-exception limit and the complete-session
// count (the byte is R8's constructor marker).
package settings;

public final class SessionSettings {
    public final int maxCustomExceptionEvents;
    public final int maxCompleteSessionsCount;

    public SessionSettings(int maxCustomExceptionEvents, int maxCompleteSessionsCount, byte marker) {
        this.maxCustomExceptionEvents = maxCustomExceptionEvents;
        this.maxCompleteSessionsCount = maxCompleteSessionsCount;
    }
}
