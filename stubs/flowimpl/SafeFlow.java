// Stand-in for kotlinx.coroutines' internal SafeFlow (not public API): wraps a flow.
package flowimpl;

import flow.Flow;

public class SafeFlow<T> implements Flow<T> {
    private final Flow<T> flow;

    public SafeFlow(Flow<T> flow) {
        this.flow = flow;
    }

    @Override
    public Context context() {
        return flow.context();
    }
}
