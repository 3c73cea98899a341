// Stand-in for com.msinghal34.pinlockview.IndicatorDots (msinghal34's PinLockView, JitPack only, not on
// Maven Central): the row of dots under the PIN pad that PinLockView fills.
package com.msinghal34.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
