/*
 * Suspension frame for AppUtils.Companion.returnToHomeLauncher: it saves the resumed value and
 * calls back into that function with itself as continuation.
 */
package app.lock;

import android.content.Context;

import app.coroutines.Resumable;
import app.coroutines.frames.SuspendFrame;
import app.common.AppUtils;

public final class ContextSuspendContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public Context context;

    public ContextSuspendContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit on label before re-entering, marking this frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.Companion.returnToHomeLauncher(null, this);
    }
}
