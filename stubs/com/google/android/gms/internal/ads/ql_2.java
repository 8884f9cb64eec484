// Stand-in for the AdMob SDK's engine holder: a future of the JavaScript engine. w counts the
// engine's users, -1 once it was rejected; z registers callbacks run when the engine is set.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;

public final class ql_2 {

    public final AtomicInteger w = new AtomicInteger(0);
    private final ArrayList<Object[]> callbacks = new ArrayList<>();
    private pl_2 engine;

    public synchronized void set(pl_2 engine) {
        this.engine = engine;
        for (Object[] callback : callbacks) {
            ((Executor) callback[1]).execute((Runnable) callback[0]);
        }
        callbacks.clear();
    }

    public synchronized void reject() {
        w.set(-1);
    }

    public synchronized void z(Runnable callback, Executor executor) {
        if (engine != null) {
            executor.execute(callback);
        } else {
            callbacks.add(new Object[]{callback, executor});
        }
    }

    public synchronized void z(Runnable onReady, Runnable onFailure) {
        z(onReady, Runnable::run);
    }

    /** The engine, made now when it was not set yet. */
    public synchronized pl_2 A() {
        if (engine == null) {
            set(new pl_2());
        }
        return engine;
    }
}
