/*
 * Holds one volatile state object, updated atomically through the shared static updater bound to
 * the _state field.
 */
package coroutine;

import flow.internal.AtomicStateBase;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateRef extends AtomicStateBase {
    public static final AtomicReferenceFieldUpdater stateUpdater = AtomicReferenceFieldUpdater.newUpdater(StateRef.class, Object.class, "_state");
    private volatile Object _state;
}
