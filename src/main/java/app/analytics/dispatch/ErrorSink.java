/*
 * Receives an error by origin and name, with extra values in a Bundle.
 */
package app.analytics.dispatch;

import android.os.Bundle;

public interface ErrorSink {
    void logError(String origin, String name, Bundle extras);
}
