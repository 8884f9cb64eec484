// Stand-in for Firebase's event transport (DataTransport): the default scheduler: keeps its executor, backends, work scheduler, store and guard;
// without the service nothing is uploaded.
package y6;

import java.util.concurrent.Executor;

public final class a_2 implements b_2 {
    public final Executor executor;
    public final u6.e_2 backends;
    public final z6.c_2 workScheduler;
    public final app.mapping.EventStorage store;
    public final b7.c_2 guard;

    public a_2(Executor executor, u6.e_2 backends, z6.c_2 workScheduler, app.mapping.EventStorage store, b7.c_2 guard) {
        this.executor = executor;
        this.backends = backends;
        this.workScheduler = workScheduler;
        this.store = store;
        this.guard = guard;
    }
}
