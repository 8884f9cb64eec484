package core;

import android.util.Log;

import com.google.android.gms.internal.ads.AdLogChannel;

/**
 * A component with its log channels.
 */
public interface LoggingComponent {
    /** The log channels, by level and by whether the failing part is a service or monitored. */
    final class Channels {
        public final AdLogChannel errorLog = new AdLogChannel(Log.ERROR);
        public final AdLogChannel errorServiceLog = new AdLogChannel(Log.ERROR);
        public final AdLogChannel errorNotMonitoredLog = new AdLogChannel(Log.ERROR);
        public final AdLogChannel errorMonitoredLog = new AdLogChannel(Log.ERROR);
        public final AdLogChannel warnServiceLog = new AdLogChannel(Log.WARN);
        public final AdLogChannel warnNotMonitoredLog = new AdLogChannel(Log.WARN);
        public final AdLogChannel warnMonitoredLog = new AdLogChannel(Log.WARN);
        public final AdLogChannel infoLog = new AdLogChannel(Log.INFO);
        public final AdLogChannel debugLog = new AdLogChannel(Log.DEBUG);
    }

    Channels getLogger();
}
