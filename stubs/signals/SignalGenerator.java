// Stand-in for AdMob's signal generator: there is no ad service to collect signals for, so
// initializing the signal web view only counts the attempt.
package signals;

import com.google.android.gms.internal.ads.g90;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class SignalGenerator {
    public com.google.android.gms.internal.ads.l90 eventLogger;
    public g90 eventContext = new g90();
    public final AtomicInteger retryCount = new AtomicInteger();
    public final AtomicBoolean initialized = new AtomicBoolean();
    public int attempts;

    public void initializeWebView() {
        attempts++;
    }
}
