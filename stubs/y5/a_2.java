// Stand-in for the pattern-lock library's listener as compiled (msinghal34 PatternLock, JitPack only; obfuscated y5.a_2): f onStarted, o onProgress, g onComplete, k onCleared, so the real listener type is met
package y5;

import com.msinghal34.patternlock.PatternLockView;

import java.util.ArrayList;

public interface a_2 extends PatternLockView.OnPatternListener {
    void f();

    void o(ArrayList<?> list);

    boolean g(ArrayList<?> list);

    void k();

    @Override
    default void onStarted() {
        f();
    }

    @Override
    default void onProgress(ArrayList<Integer> ids) {
        o(ids);
    }

    @Override
    default boolean onComplete(ArrayList<Integer> ids) {
        return g(ids);
    }
}
