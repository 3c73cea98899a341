// Stand-in for com.msinghal34.pinlockview.IndicatorDots (msinghal34's PinLockView, JitPack only, not on
// Maven Central): the row of dots under the PIN pad that PinLockView fills, one per digit of the PIN.
package com.msinghal34.pinlockview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class IndicatorDots extends LinearLayout {
    /** The dots' colour, from the layout's android:textColor; dark grey when it has none. */
    private final int dotColor;

    public IndicatorDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.textColor});
        dotColor = a.getColor(0, Color.DKGRAY);
        a.recycle();
        setPinLength(4);
    }

    /** One dot per digit. */
    public void setPinLength(int pinLength) {
        removeAllViews();
        int size = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < pinLength; i++) {
            View dot = new View(getContext());
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(size / 2, 0, size / 2, 0);
            addView(dot, params);
        }
        updateDot(0);
    }

    /** Fills the first [length] dots. */
    public void updateDot(int length) {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i < length ? dotColor : Color.TRANSPARENT);
            circle.setStroke(2, dotColor);
            getChildAt(i).setBackground(circle);
            getChildAt(i).setSelected(i < length);
        }
    }
}
