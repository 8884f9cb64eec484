// Stand-in for the ad SDK's debug-logging updater: with no ad service there is nothing to update,
// so the returned future is already done with no result.
package com.google.android.gms.internal.ads;

import android.content.Context;

import app.future.FutureResult;

import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class hs {
    public final Context context;

    public hs(Context context) {
        this.context = context;
    }

    public FutureResult H1() {
        return new FutureResult() {
            @Override
            public void addListener(Runnable listener, Executor executor) {
                executor.execute(listener);
            }

            @Override
            public boolean cancel(boolean mayInterruptIfRunning) {
                return false;
            }

            @Override
            public boolean isCancelled() {
                return false;
            }

            @Override
            public boolean isDone() {
                return true;
            }

            @Override
            public Object get() {
                return null;
            }

            @Override
            public Object get(long timeout, TimeUnit unit) {
                return null;
            }
        };
    }
}
