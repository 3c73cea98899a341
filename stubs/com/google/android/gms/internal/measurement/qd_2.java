// Stands in for the measurement SDK's internal broadcast receiver (obfuscated qd_2):
// NotificationHelper only registers it as a BroadcastReceiver.
package com.google.android.gms.internal.measurement;

public abstract class qd_2 extends android.content.BroadcastReceiver {
}
