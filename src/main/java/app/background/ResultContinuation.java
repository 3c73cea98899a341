/*
 * Holds the suspended state of a TransactionRunner.useConnection call between suspensions: the
 * transaction, intermediate values, references and the saved coroutine context. When resumed, it
 * keeps the incoming result, flags labelBits and calls useConnection again with itself, so that
 * one call can carry on from where it stopped.
 */
package app.background;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import workdb.Transaction;

public final class ResultContinuation extends ContinuationImpl {
    public Transaction transaction;
    public Object result;
    public int labelBits;
    public boolean flag;
    public Object firstValue;
    public Object secondValue;
    public kotlin.jvm.internal.Ref.ObjectRef firstRef;
    public CoroutineContext savedContext;
    public kotlin.jvm.internal.Ref.ObjectRef secondRef;
    public final TransactionRunner runner;

    public ResultContinuation(TransactionRunner runner, ContinuationImpl completion) {
        super(completion);
        this.runner = runner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set and the lower bits are kept before useConnection is re-entered with
        // this continuation.
        this.labelBits |= Integer.MIN_VALUE;
        // The first two arguments are fixed here, so every resumption re-enters with false and
        // null.
        return this.runner.useConnection(false, null, this);
    }
}
