package cancellable;

import resume.ExecutionContext;
import resume.Resumable;

import intrinsics.CoroutineSingletons;

/**
 * The continuation of a call that suspends until a callback delivers its result. getResult gives
 * the result when it came first; otherwise it answers COROUTINE_SUSPENDED and the result is handed
 * on to delegate when it comes.
 */
public final class CancellableContinuation implements Resumable {
    public final int mode;
    public final Object delegate;
    private boolean suspended;
    private boolean resumed;
    private Object result;
    private boolean cancellable;

    public CancellableContinuation(int mode, Object delegate) {
        this.mode = mode;
        this.delegate = delegate;
    }

    @Override
    public ExecutionContext getContext() {
        return ((Resumable) delegate).getContext();
    }

    public void initCancellability() {
        cancellable = true;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    public synchronized Object getResult() {
        if (resumed) {
            return result;
        }
        suspended = true;
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override
    public void resumeWith(Object value) {
        boolean handOn;
        synchronized (this) {
            if (resumed) {
                throw new IllegalStateException("Already resumed");
            }
            resumed = true;
            result = value;
            handOn = suspended;
        }
        if (handOn) {
            ((Resumable) delegate).resumeWith(value);
        }
    }
}
