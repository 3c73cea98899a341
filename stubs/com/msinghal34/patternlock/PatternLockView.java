// Stand-in for com.msinghal34.patternlock.PatternLockView (msinghal34's PatternLock, JitPack only, not on
// Maven Central): the pattern grid of the lock layouts, with the members the app calls. A 3x3 grid of
// cells with ids 0-8; a drag over the cells reports their ids (onStarted, onProgress, then onComplete
// on release), and the grid is cleared for the next pattern.
package com.msinghal34.patternlock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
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
    private final ArrayList<Integer> ids = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
        setWillNotDraw(false);
        linePaint.setColor(Color.DKGRAY);
        linePaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < 9; i++) {
            View cell = new View(context);
            cell.setId(View.generateViewId());
            LayoutParams params = new LayoutParams(spec(i / 3, 1f), spec(i % 3, 1f));
            params.width = 0;
            params.height = 0;
            addView(cell, params);
        }
        showCells();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    /** 1 draws the lines, 3 hides them. */
    public void setLineStyle(int lineStyle) {
        this.lineStyle = lineStyle;
        invalidate();
    }

    public void disableVibration() {
        vibration = false;
    }

    /** The id of the cell under (x, y), or -1. */
    private int cellAt(float x, float y) {
        for (int i = 0; i < getChildCount(); i++) {
            View cell = getChildAt(i);
            if (x >= cell.getLeft() && x < cell.getRight() && y >= cell.getTop() && y < cell.getBottom()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                ids.clear();
                if (listener != null) {
                    listener.onStarted();
                }
                addCell(event);
                return true;
            case MotionEvent.ACTION_MOVE:
                addCell(event);
                return true;
            case MotionEvent.ACTION_UP:
                addCell(event);
                ArrayList<Integer> pattern = new ArrayList<>(ids);
                ids.clear();
                showCells();
                if (listener != null && !pattern.isEmpty()) {
                    listener.onComplete(pattern);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                ids.clear();
                showCells();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void addCell(MotionEvent event) {
        int id = cellAt(event.getX(), event.getY());
        if (id < 0 || ids.contains(id)) {
            return;
        }
        ids.add(id);
        if (vibration) {
            performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        showCells();
        if (listener != null) {
            listener.onProgress(new ArrayList<>(ids));
        }
    }

    private void showCells() {
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            boolean selected = ids.contains(i) && lineStyle != 3;
            dot.setColor(selected ? Color.DKGRAY : Color.LTGRAY);
            getChildAt(i).setBackground(dot);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (lineStyle == 3) {
            return;
        }
        for (int i = 1; i < ids.size(); i++) {
            View from = getChildAt(ids.get(i - 1));
            View to = getChildAt(ids.get(i));
            canvas.drawLine((from.getLeft() + from.getRight()) / 2f, (from.getTop() + from.getBottom()) / 2f,
                    (to.getLeft() + to.getRight()) / 2f, (to.getTop() + to.getBottom()) / 2f, linePaint);
        }
    }
}
