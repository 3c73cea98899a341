// Stand-in for com.msinghal34.pinlockview.PinLockListener (msinghal34's PinLockView, JitPack only, not on
// Maven Central): the callback of the PIN pad.
package com.msinghal34.pinlockview;

public interface PinLockListener {
    /** Called with the PIN once it has the set length; returns whether it is accepted. */
    boolean onComplete(String pin);

    default void onEmpty() {}

    default void onPinChange(int pinLength, String intermediatePin) {}
}
