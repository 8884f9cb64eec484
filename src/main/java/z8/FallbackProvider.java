package z8;

/** Supplies the image (a drawable or resource) shown when loading fails, or null for none. */
public interface FallbackProvider {
    Object getResourceFallback(FallbackRequest request);
}
