// Stand-in for Firebase Analytics (measurement): the runtime holds the app id, logger and
// config; collection follows the user's statistics consent and nothing is uploaded.
package app.analytics.dispatch;

import android.os.Bundle;

public final class MeasurementRuntime {
    /** The measurement service connection; there is no service here. */
    public static final class ServiceClient {
        public void onSessionStarted() {
            // no measurement service to tell
        }
    }

    public String appId = "";
    public final MeasurementLogger logger = new MeasurementLogger();
    public final MeasurementConfig config = new MeasurementConfig();
    public final ServiceClient client = new ServiceClient();

    public static void ensureInitialized(MeasurementLogger logger) {
        if (logger == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public boolean isEnabled() {
        return helpers.AppUtils.hasAcceptedStatisticsConsent();
    }

    public ServiceClient serviceClient() {
        return client;
    }

    public void logEvent(String origin, String name, Bundle params) {
        if (isEnabled()) {
            logger.verbose.log(params, "Logging event " + origin + "/" + name);
        }
    }
}
