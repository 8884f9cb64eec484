package app.reports;

/**
 * Reports a handled exception together with what was being done, and named events.
 */
public interface ErrorReporter {
    void logException(Exception e, String context);

    void logEvent(String name, String value);
}
