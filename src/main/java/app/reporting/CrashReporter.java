package app.reporting;

/**
 * Reports crashes and non-fatal errors, with breadcrumbs, to the crash service.
 */
public interface CrashReporter {
    void applyCrashlyticsState();

    void recordException(Throwable t);

    void logBreadcrumb(String message);

    void logMessage(String message);
}
