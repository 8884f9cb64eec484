package breadcrumbs;

public interface BreadcrumbProvider {
}
