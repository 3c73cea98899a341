// Stand-in for the PIN-pad library's listener as compiled (msinghal34 PinLockView, JitPack only; obfuscated bc.g_2): j onComplete, p onEmpty, so the real listener type is met
package bc;

import com.msinghal34.pinlockview.PinLockListener;

public interface g_2 extends PinLockListener {
    boolean j(String pin);

    void p();

    Object n();

    @Override
    default boolean onComplete(String pin) {
        return j(pin);
    }

    @Override
    default void onEmpty() {
        p();
    }
}
