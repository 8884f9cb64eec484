// Stand-in for Firebase Analytics (measurement) sessions: session state kept in memory; events
// go to the runtime's local log only.
package app.analytics.dispatch;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionManager {
    public static final long SESSION_TIMEOUT_MS = 30L * 60L * 1000L;

    /** What is kept about the current session. */
    public static final class PersistedState {
        public final AtomicBoolean newSessionPending = new AtomicBoolean(true);
        public final AtomicLong lastActivityTime = new AtomicLong();
        public final AtomicLong sessionId = new AtomicLong();
        public final AtomicReference<String> featureRollouts = new AtomicReference<>("");

        public boolean isSessionTimedOut(long now) {
            return now - lastActivityTime.get() > SESSION_TIMEOUT_MS;
        }
    }

    /** Logs session events and user properties. */
    public final class SessionEventLogger {
        public void setUserProperty(long time, Object value, String origin, String name) {
            runtime.logger.verbose.log(value, "Setting user property " + name);
        }

        public void logEvent(long time, Bundle params, String origin, String name) {
            runtime.logEvent(origin, name, params);
        }
    }

    public final MeasurementRuntime runtime;
    public final PersistedState state = new PersistedState();
    public final SessionEventLogger events = new SessionEventLogger();

    public SessionManager(MeasurementRuntime runtime) {
        this.runtime = runtime;
    }

    public void checkOnWorkerThread() {
        // any thread may run the stand-in's session work
    }

    public void checkInitialized() {
        MeasurementRuntime.ensureInitialized(runtime.logger);
    }

    public PersistedState persistedState() {
        return state;
    }

    public MeasurementLogger logger() {
        return runtime.logger;
    }

    public SessionEventLogger eventLogger() {
        return events;
    }
}
