/*
 * A cancellation exception that records its c_2 owner and skips filling in a stack trace.
 */
package flow.internal;

import coroutine.c_2;

import java.util.concurrent.CancellationException;

public final class AbortFlowException extends CancellationException {

    public final transient c_2 owner;

    public AbortFlowException(c_2 owner) {
        super("Flow was aborted, no more elements needed");
        this.owner = owner;
    }

    @Override
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
