// Stands in for a library's internal broadcast receiver (obfuscated in the tree as
// app.receiver.StateReceiver): NotificationHelper only registers it as a BroadcastReceiver.
package app.receiver;

public abstract class StateReceiver extends android.content.BroadcastReceiver {
}
