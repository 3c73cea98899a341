// Stand-in for an AbstractFuture internal of the Play Billing library as compiled (play_billing ValueFuture; internal).
package com.google.android.gms.internal.play_billing;

public class ValueFuture {
}
