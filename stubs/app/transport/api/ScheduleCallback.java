// Stands in for Firebase transport's TransportScheduleCallback (not served).
package app.transport.api;

public interface ScheduleCallback {
    void onScheduled(Exception error);
}
