package app.metrics;

public class MetricsSink {
}
