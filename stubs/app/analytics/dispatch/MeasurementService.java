// Stand-in for Firebase Analytics (measurement): the service configuration an event listener
// is made for.
package app.analytics.dispatch;

public final class MeasurementService {
    public final MeasurementRuntime runtime;

    public MeasurementService(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }
}
