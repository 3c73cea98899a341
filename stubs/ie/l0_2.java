// Stand-in for kotlinx.coroutines' StateFlowImpl as compiled (obfuscated ie.l0_2): E0 value, G0 compare-and-set
package ie;

import java.util.concurrent.atomic.AtomicReference;

public class l0_2 {
    private final AtomicReference<Object> state;

    public l0_2(Object initial) {
        state = new AtomicReference<>(initial);
    }

    public Object E0() {
        return state.get();
    }

    public boolean G0(Object expect, Object update) {
        // Compares by identity, unlike StateFlow, which compares with equals, so an equal but
        // distinct expect fails here.
        return state.compareAndSet(expect, update);
    }
}
