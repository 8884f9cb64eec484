/*
 * Builds one of three objects on each get call from five providers, with kind choosing the product
 * and the meaning of each slot. Kind 0 makes an EventDatabase from the c7.a_2 providers,
 * StoreModule.settings and the given store and clock providers; kind 1 makes a t6.s_2 with another
 * ServiceFactory in the settings slot; kind 2 makes a y6.a_2 purely from the five supplied
 * providers. Every get resolves the providers again, so each call yields a fresh object.
 */
package app.mapping;

import ab.d0_2;

import java.util.concurrent.Executor;

import n2.o0_2;

public final class ServiceFactory implements v6.b_2 {
    public final int kind;
    /**
     * These names fit kind 0 only; the kind 1 and kind 2 constructors put other providers in the
     * same slots.
     */
    public final jc.a_2 storeProvider;
    public final jc.a_2 clockProvider;
    public final jc.a_2 executorProvider;
    public final jc.a_2 cacheProvider;
    public final jc.a_2 settingsProvider;

    public ServiceFactory(jc.a_2 storeProvider, jc.a_2 clockProvider) {
        this.kind = 0;
        x9.e_2 primary = c7.a_2.a;
        pb.e_2 secondary = c7.a_2.b;
        x9.e_2 settings = StoreModule.settings;

        executorProvider = primary;
        cacheProvider = secondary;
        settingsProvider = settings;
        this.storeProvider = storeProvider;
        this.clockProvider = clockProvider;
    }

    public ServiceFactory(jc.a_2 taskQueue, jc.a_2 taskAdapter, o0_2 reportExecutor, jc.a_2 rateLimiter, jc.a_2 renderer) {
        this.kind = 2;
        this.executorProvider = taskQueue;
        this.cacheProvider = taskAdapter;
        // In kind 2 this slot holds the report executor, cast to z6.c_2 in get.
        settingsProvider = reportExecutor;
        storeProvider = rateLimiter;
        clockProvider = renderer;
    }

    /**
     * serviceFactory fills the settings slot, so kind 1's get calls that factory's get and casts
     * its product to y6.b_2.
     */
    public ServiceFactory(ServiceFactory serviceFactory, d0_2 taskFactory, n2.i setupFactory) {
        kind = 1;
        x9.e_2 primary = c7.a_2.a;
        executorProvider = primary;
        cacheProvider = c7.a_2.b;
        settingsProvider = serviceFactory;
        storeProvider = taskFactory;
        clockProvider = setupFactory;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 0:
                // clockProvider is passed as a provider rather than resolved, unlike the other
                // four arguments.
                return new EventDatabase(
                        (c7.b_2) executorProvider.get(),
                        (c7.b_2) cacheProvider.get(),
                        (StoreSettings) settingsProvider.get(),
                        (DatabaseHelper) storeProvider.get(),
                        clockProvider
                );
            case 1:
                return new t6.s_2(
                        (c7.b_2) executorProvider.get(),
                        (c7.b_2) cacheProvider.get(),
                        (y6.b_2) settingsProvider.get(),
                        (z6.f_2) storeProvider.get(),
                        (z6.g_2) clockProvider.get()
                );
            default:
                return new y6.a_2(
                        (Executor) executorProvider.get(),
                        (u6.e_2) cacheProvider.get(),
                        (z6.c_2) settingsProvider.get(),
                        (EventStorage) storeProvider.get(),
                        (b7.c_2) clockProvider.get()
                );
        }
    }
}
