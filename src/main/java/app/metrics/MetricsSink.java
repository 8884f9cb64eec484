package app.metrics;

/**
 * Where measurement reports go: the app's log only.
 */
public enum MetricsSink {
    INSTANCE
}
