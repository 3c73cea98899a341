// Stands in for kotlinx-coroutines' runInterruptible ThreadState (obfuscated fe.b2_2; internal): the
// state updater F, the cancellation handle f, m(state) for an illegal state and l() to unregister.
// While registered, cancelling the job interrupts the thread that created the state.
package fe;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;

public final class b2_2 implements Function1<Throwable, Unit> {
    public static final AtomicIntegerFieldUpdater<b2_2> F = AtomicIntegerFieldUpdater.newUpdater(b2_2.class, "state");

    private final Thread thread = Thread.currentThread();
    volatile int state;
    public DisposableHandle f;

    public static void m(int state) {
        throw new IllegalStateException("Illegal state " + state);
    }

    public void l() {
        // Doesn't wait out an interrupt under way, as kotlinx-coroutines' ThreadState does.
        F.set(this, 1);
        if (f != null) {
            f.dispose();
        }
        Thread.interrupted();
    }

    @Override
    public Unit invoke(Throwable cause) {
        if (F.compareAndSet(this, 0, 2)) {
            thread.interrupt();
            F.set(this, 3);
        }
        return Unit.INSTANCE;
    }
}
