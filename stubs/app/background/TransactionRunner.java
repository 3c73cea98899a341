// Stands in for Room's internal connection pool (androidx.room.coroutines.ConnectionPoolImpl), resumed by ResultContinuation.
package app.background;

import kotlin.coroutines.Continuation;

public class TransactionRunner {
    /**
     * Always throws, unlike Room's pool, which runs block on a pooled connection.
     */
    public Object useConnection(boolean isReadOnly, Object block, Continuation<Object> continuation) {
        throw new UnsupportedOperationException("Room connection pool internals");
    }
}
