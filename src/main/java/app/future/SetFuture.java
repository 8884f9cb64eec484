package app.future;

/**
 * Parked as the value of a future bound to another one; when that one is done its outcome is
 * copied over.
 */
public final class SetFuture implements Runnable {

    public final AbstractFuture owner;
    public final ListenableFuture source;

    public SetFuture(AbstractFuture owner, ListenableFuture source) {
        this.owner = owner;
        this.source = source;
    }

    @Override
    public void run() {
        if (owner.value != this) {
            return;
        }
        Object value = FutureStates.getFutureValue(source);
        if (FutureStates.ATOMIC_HELPER.casValue(owner, this, value)) {
            FutureStates.finishCompletion(owner, false);
        }
    }
}
