// Stand-in for Firebase Analytics' delayed task: runs once on the main thread after a delay.
package app.analytics.dispatch;

import android.os.Handler;
import android.os.Looper;

public abstract class DelayedTask implements Runnable {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void schedule(Long delayMillis) {
        handler.postDelayed(this, delayMillis == null ? 0L : delayMillis);
    }

    public void cancel() {
        handler.removeCallbacks(this);
    }
}
