// Stands in for a library's internal broadcast receiver (obfuscated in the tree as
// app.service.ServiceReceiver): NotificationHelper only registers it as a BroadcastReceiver.
package app.service;

public abstract class ServiceReceiver extends android.content.BroadcastReceiver {
}
