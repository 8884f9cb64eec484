package checks;

import logging.Logger2;

/** Which messages of page scripts reach the app's log. */
public abstract class LogFilter {
    /** Non-empty messages, and only while the user allows statistics. */
    public static boolean shouldLog(String source, String message) {
        return message != null && !message.isEmpty() && Logger2.isStatisticsAllowed();
    }
}
