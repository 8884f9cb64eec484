package sequences;

import java.util.Iterator;
import java.util.NoSuchElementException;

import resume.EmptyExecutionContext;
import resume.ExecutionContext;
import resume.Resumable;
import results.Failure;

/**
 * Iterates what a producer block hands it. nextStep is the block, started on the first hasNext;
 * the block gives its values through yieldAll and resumes this iterator, as its completion, once
 * it has no more.
 */
public final class SequenceIterator implements Iterator<Object>, Resumable {
    public Resumable nextStep;
    private Iterator<?> pending;
    private boolean done;

    public void yieldAll(Iterator<?> values) {
        pending = values;
    }

    @Override
    public boolean hasNext() {
        while (true) {
            if (pending != null && pending.hasNext()) {
                return true;
            }
            pending = null;
            if (done || nextStep == null) {
                return false;
            }
            Resumable step = nextStep;
            nextStep = null;
            step.resumeWith(null);
        }
    }

    @Override
    public Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return pending.next();
    }

    @Override
    public ExecutionContext getContext() {
        return EmptyExecutionContext.INSTANCE;
    }

    @Override
    public void resumeWith(Object result) {
        done = true;
        if (result instanceof Failure) {
            Throwable error = ((Failure) result).exception;
            throw error instanceof RuntimeException ? (RuntimeException) error : new RuntimeException(error);
        }
    }
}
