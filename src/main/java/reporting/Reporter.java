package reporting;

import logging.Logger2;

/**
 * Records unexpected but recoverable findings of the page parsers in the app's log.
 */
public final class Reporter {
    public static final Reporter instance = new Reporter();

    public void report(String message) {
        Logger2.logMessage(message);
    }
}
