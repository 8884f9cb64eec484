// Stand-in for Firebase Analytics (measurement): retries trigger registration after a delay.
package app.analytics.dispatch;

import android.os.Handler;
import android.os.Looper;

/**
 * Running it only calls processQueue, which registers nothing in this stub, unlike a real retry.
 */
public final class RetryTask implements Runnable {
    public final TriggerHost host;
    public final AnalyticsRuntime runtime;
    public final int kind;
    public final Handler handler = new Handler(Looper.getMainLooper());

    public RetryTask(TriggerHost host, AnalyticsRuntime runtime, int kind) {
        this.host = host;
        this.runtime = runtime;
        this.kind = kind;
    }

    public void schedule(long delayMs) {
        handler.removeCallbacks(this);
        handler.postDelayed(this, delayMs);
    }

    @Override
    public void run() {
        host.processQueue();
    }
}
