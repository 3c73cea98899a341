// Stand-in for com.msinghal34.pinlockview.PinLockView (msinghal34's PinLockView, JitPack only, not on
// Maven Central): the PIN pad of the lock layouts, with the members the app calls. A 3-column grid of
// the digits 1-9, 0 and a delete key; key presses build the PIN, the attached dots follow it, and at
// the set length the listener gets onComplete, after which the pad is cleared for the next entry.
package com.msinghal34.pinlockview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.HapticFeedbackConstants;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PinLockView extends RecyclerView {

    /** Label of the delete key. */
    public static final String DELETE = "\u232B";

    private PinLockListener listener;
    private IndicatorDots indicatorDots;
    private int pinLength = 4;
    private int buttonSize;
    private boolean shuffle;
    private boolean vibration = true;
    private boolean pressAnimation = true;
    private final StringBuilder pin = new StringBuilder();
    private final List<String> keys = new ArrayList<>();

    public PinLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new GridLayoutManager(context, 3));
        layoutKeys();
        setAdapter(new KeyAdapter());
    }

    public void setPinLockListener(PinLockListener listener) {
        this.listener = listener;
    }

    public void attachIndicatorDots(IndicatorDots indicatorDots) {
        this.indicatorDots = indicatorDots;
        indicatorDots.setPinLength(pinLength);
    }

    public void setPinLength(int pinLength) {
        this.pinLength = pinLength;
        resetPinLockView();
    }

    public void setButtonSize(int buttonSize) {
        this.buttonSize = buttonSize;
        getAdapter().notifyDataSetChanged();
    }

    public void enableLayoutShuffling() {
        shuffle = true;
        layoutKeys();
        getAdapter().notifyDataSetChanged();
    }

    public void disableVibration() {
        vibration = false;
    }

    public void disableButtonPressAnimation() {
        pressAnimation = false;
        getAdapter().notifyDataSetChanged();
    }

    /** Clears the entered PIN and the dots. */
    public void resetPinLockView() {
        pin.setLength(0);
        if (indicatorDots != null) {
            indicatorDots.setPinLength(pinLength);
            indicatorDots.updateDot(0);
        }
    }

    private void layoutKeys() {
        List<String> digits = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            digits.add(String.valueOf(i));
        }
        digits.add("0");
        if (shuffle) {
            Collections.shuffle(digits);
        }
        keys.clear();
        keys.addAll(digits.subList(0, 9));
        keys.add("");
        keys.add(digits.get(9));
        keys.add(DELETE);
    }

    private void onKey(View key, String label) {
        if (vibration) {
            key.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        if (DELETE.equals(label)) {
            if (pin.length() == 0) {
                return;
            }
            pin.setLength(pin.length() - 1);
        } else if (pin.length() < pinLength) {
            pin.append(label);
        }
        if (indicatorDots != null) {
            indicatorDots.updateDot(pin.length());
        }
        if (listener == null) {
            return;
        }
        if (pin.length() == 0) {
            listener.onEmpty();
        } else if (pin.length() == pinLength) {
            String complete = pin.toString();
            resetPinLockView();
            listener.onComplete(complete);
        } else {
            listener.onPinChange(pin.length(), pin.toString());
        }
    }

    private class KeyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(new Button(parent.getContext())) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            Button button = (Button) holder.itemView;
            String label = keys.get(position);
            int size = buttonSize > 0 ? buttonSize : ViewGroup.LayoutParams.WRAP_CONTENT;
            button.setLayoutParams(new RecyclerView.LayoutParams(size, size));
            button.setText(label);
            button.setVisibility(label.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            if (!pressAnimation) {
                button.setBackground(null);
            }
            button.setOnClickListener(v -> onKey(v, label));
        }

        @Override
        public int getItemCount() {
            return keys.size();
        }
    }
}
