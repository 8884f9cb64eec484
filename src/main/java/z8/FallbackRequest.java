package z8;

/** Asks for the image shown when a model's image cannot be loaded. */
public final class FallbackRequest {
    public final Object model;

    public FallbackRequest(Object model) {
        this.model = model;
    }
}
