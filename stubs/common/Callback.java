// Stand-in for the pattern-lock library's listener as compiled (msinghal34 PatternLock, JitPack only):
// validatePattern is its onComplete and onPatternProgress its onProgress, so the real listener type is met.
package common;

import com.msinghal34.patternlock.PatternLockView;

import java.util.ArrayList;

public interface Callback extends PatternLockView.OnPatternListener {
    boolean validatePattern(ArrayList<Object> list);

    void onPatternProgress(ArrayList<Object> list);

    @Override
    @SuppressWarnings("unchecked")
    default boolean onComplete(ArrayList<Integer> ids) {
        return validatePattern((ArrayList<Object>) (ArrayList<?>) ids);
    }

    @Override
    @SuppressWarnings("unchecked")
    default void onProgress(ArrayList<Integer> ids) {
        onPatternProgress((ArrayList<Object>) (ArrayList<?>) ids);
    }
}
