// Stand-in for com.msinghal34.pinlockview.PinLockView (msinghal34's PinLockView, JitPack only, not on
// Maven Central): the PIN pad of the lock layouts, with the members the app calls.
package com.msinghal34.pinlockview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class PinLockView extends RecyclerView {

    private PinLockListener listener;
    private IndicatorDots indicatorDots;
    private int pinLength = 4;
    private int buttonSize;
    private boolean shuffle;
    private boolean vibration = true;
    private boolean pressAnimation = true;

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
    }

    public void setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
    }

    public void enableLayoutShuffling() {
        shuffle = true;
    }

    public void disableVibration() {
        vibration = false;
    }

    public void disableButtonPressAnimation() {
        pressAnimation = false;
    }
}
