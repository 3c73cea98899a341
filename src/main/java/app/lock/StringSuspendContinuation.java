/*
 * Suspension frame for AppUtils.Companion.unsubscribeFromTopic that saves the resumed value, flags
 * label and calls back in.
 */
package app.lock;

import app.coroutines.Resumable;
import app.coroutines.frames.SuspendFrame;
import app.common.AppUtils;

public final class StringSuspendContinuation extends SuspendFrame {
    public Object result;
    public int label;
    public String key;

    public StringSuspendContinuation(Resumable completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit on label marks this frame as resumed before re-entry.
        this.label |= Integer.MIN_VALUE;
        return AppUtils.Companion.unsubscribeFromTopic(null, this);
    }
}
