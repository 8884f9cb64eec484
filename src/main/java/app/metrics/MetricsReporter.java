/*
 * Walks the entries of a StatsReport, reading each entry's value and latency. Afterwards, if a
 * DispatchAdapter was supplied, it posts a task built from that adapter through AppThreads.
 */
package app.metrics;

import app.mapping.DispatchAdapter;

import app.helpers.AppThreads;

import app.stats.StatsEntry;
import app.stats.StatsReport;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.Map;
import java.util.Set;

public final class MetricsReporter {
    public final MetricsSink sink = MetricsSink.INSTANCE;
    public final DispatchAdapter listener;

    /**
     * The adapter may be null, and then reportMetrics posts nothing.
     */
    public MetricsReporter(DispatchAdapter dispatchAdapter) {
        this.listener = dispatchAdapter;
    }

    public final void reportMetrics(StatsReport report) {
        this.sink.getClass();
        for (Map.Entry entry : (Set<Map.Entry>) report.getEntries().entrySet()) {
            String name = (String) entry.getKey();
            StatsEntry statsEntry = (StatsEntry) entry.getValue();
            new StringBuilder().append(i2_2.x(statsEntry.getValue())).append(", latency: ").append(statsEntry.getLatency());
        }
        if (this.listener != null) {
            AppThreads.post(new androidx.activity.b_2(this.listener, 25));
        }
    }
}
