package app.media2;

import com.google.android.gms.internal.ads.td1;

import pairs.IntPair;

/**
 * Settings of crash-report sending: when they expire, the session limits, the feature flags, and
 * the on-demand upload rate with its back-off (base and step in seconds).
 */
public final class RetryPolicy {
    public final long expiresAtMillis;
    public final IntPair sessionLimits;
    public final td1 features;
    public final double uploadRatePerMinute;
    public final double backoffBase;
    public final int backoffStepSeconds;

    public RetryPolicy(long expiresAtMillis, IntPair sessionLimits, td1 features, double uploadRatePerMinute,
            double backoffBase, int backoffStepSeconds) {
        this.expiresAtMillis = expiresAtMillis;
        this.sessionLimits = sessionLimits;
        this.features = features;
        this.uploadRatePerMinute = uploadRatePerMinute;
        this.backoffBase = backoffBase;
        this.backoffStepSeconds = backoffStepSeconds;
    }

    public boolean isExpired(long nowMillis) {
        return expiresAtMillis < nowMillis;
    }
}
