// Stands in for kotlin.coroutines.jvm.internal.ContinuationImpl, the base of the compiler's suspend frames.
package app.coroutines.frames;

import app.coroutines.Resumable;

public abstract class SuspendFrame extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public SuspendFrame(Resumable completion) {
        super(completion);
    }
}
