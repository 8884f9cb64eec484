package crashlog;

public class BreadcrumbSink {
}
