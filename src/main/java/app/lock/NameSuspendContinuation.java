/*
 * Suspension frame for AppUtils.Companion.subscribeToTopic that saves the resumed value, flags
 * label and re-enters that function.
 */
package app.lock;

import app.coroutines.Resumable;
import app.coroutines.frames.SuspendFrame;
import app.common.AppUtils;

public final class NameSuspendContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public String name;

    public NameSuspendContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit on label marks this frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.Companion.subscribeToTopic(null, this);
    }
}
