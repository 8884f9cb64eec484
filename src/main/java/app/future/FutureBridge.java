/*
 * A settable future built on AbstractFuture. complete stores a value directly, while setFuture
 * either copies the result of a finished future or waits for it through a SetFuture listener. Both
 * use a compare-and-set from null, so only the first completion of any kind takes effect.
 */
package app.future;

public final class FutureBridge extends AbstractFuture {
    @Override
    public final boolean cancel(Throwable throwable) {
        return super.cancel(throwable);
    }

    public final boolean complete(Object obj) {
        // Null is swapped for FutureStates.NULL_VALUE, because a null value field means the future
        // is still pending.
        if (obj == null) {
            obj = FutureStates.NULL_VALUE;
        }

        boolean result = false;
        if (FutureStates.ATOMIC_HELPER.casValue(this, null, obj)) {
            FutureStates.finishCompletion(this, false);
            result = true;
        }

        return result;
    }

    /**
     * Returns false when this future already held a value, including a forwarding task parked by
     * an earlier call.
     */
    public final boolean setFuture(ListenableFuture listenableFuture) {
        listenableFuture.getClass();
        Object obj = this.value;
        boolean result = false;
        if (obj == null) {
            if (listenableFuture.isDone()) {
                Object futureValue = FutureStates.getFutureValue(listenableFuture);
                if (FutureStates.ATOMIC_HELPER.casValue(this, null, futureValue)) {
                    FutureStates.finishCompletion(this, false);
                    return true;
                }
                return result;
            }

            // Not done yet: park a forwarding task as our value and complete once the other future does.
            SetFuture setFutureTask = new SetFuture(this, listenableFuture);
            // If adding the listener throws, the parked task is replaced by a FailureCause, or by
            // FailureCause.FALLBACK when even that cannot be built, and true is still returned.
            if (FutureStates.ATOMIC_HELPER.casValue(this, null, setFutureTask)) {
                try {
                    listenableFuture.addListener(setFutureTask, DirectExecutor.INSTANCE);
                } catch (RuntimeException | Error th) {
                    FailureCause failureCause;
                    try {
                        failureCause = new FailureCause(th);
                    } catch (RuntimeException | Error ignored) {
                        failureCause = FailureCause.FALLBACK;
                    }
                    FutureStates.ATOMIC_HELPER.casValue(this, setFutureTask, failureCause);
                }
                return true;
            }
            // Losing the race means another completion landed first, so the value is read again to
            // check for a cancellation to forward.
            obj = this.value;
        }

        // Already cancelled: pass the cancellation on to the given future.
        if (obj instanceof Cancellation) {
            listenableFuture.cancel(((Cancellation) obj).wasInterrupted);
        }
        return result;
    }
}
