// Stand-in for com.msinghal34.patternlock.PatternLockView (msinghal34's PatternLock, JitPack only, not on
// Maven Central): the pattern grid of the lock layouts, with the members the app calls.
package com.msinghal34.patternlock;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import java.util.ArrayList;

public class PatternLockView extends GridLayout {

    /** Receives the cell ids of the drawn pattern. */
    public interface OnPatternListener {
        default void onStarted() {}

        default void onProgress(ArrayList<Integer> ids) {}

        /** Returns whether the pattern is accepted. */
        boolean onComplete(ArrayList<Integer> ids);
    }

    private OnPatternListener listener;
    private int lineStyle;
    private boolean vibration = true;

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** 1 draws the lines, 3 hides them. */
    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
    }

    public void disableVibration() {
        vibration = false;
    }
}
