// Stand-in for a kotlinx.coroutines flow internal as compiled (not public API): a flow and its context.
package flow;

public interface Flow<T> {
    Context context();

    interface Context {
        boolean isCollectionSafe();
    }
}
