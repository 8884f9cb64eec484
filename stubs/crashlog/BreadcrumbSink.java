// Stand-in for Firebase Crashlytics: where breadcrumbs are written.
package crashlog;

public final class BreadcrumbSink {
    public final CrashLogCore core;

    public BreadcrumbSink(CrashLogCore core) {
        this.core = core;
    }
}
