// Stand-in for Firebase Crashlytics: hands breadcrumbs to the crash log once it is attached.
package breadcrumbs;

import crashlog.BreadcrumbSink;

public interface BreadcrumbProvider {
    void attachLogger(BreadcrumbSink sink);
}
