package core;

import android.util.Log;

import com.google.android.gms.internal.ads.xm_2;

/**
 * A component with its log channels.
 */
public interface LoggingComponent {
    /** The log channels, by level and by whether the failing part is a service or monitored. */
    final class Channels {
        public final xm_2 errorLog = new xm_2(Log.ERROR);
        public final xm_2 errorServiceLog = new xm_2(Log.ERROR);
        public final xm_2 errorNotMonitoredLog = new xm_2(Log.ERROR);
        public final xm_2 errorMonitoredLog = new xm_2(Log.ERROR);
        public final xm_2 warnServiceLog = new xm_2(Log.WARN);
        public final xm_2 warnNotMonitoredLog = new xm_2(Log.WARN);
        public final xm_2 warnMonitoredLog = new xm_2(Log.WARN);
        public final xm_2 infoLog = new xm_2(Log.INFO);
        public final xm_2 debugLog = new xm_2(Log.DEBUG);
    }

    Channels getLogger();
}
