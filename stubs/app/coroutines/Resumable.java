// Stands in for kotlin.coroutines.Continuation as the swept-in suspend frames (app/lock/*SuspendContinuation) name it.
package app.coroutines;

public interface Resumable extends kotlin.coroutines.Continuation<Object> {
}
