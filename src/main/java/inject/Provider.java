package inject;

/** Supplies an instance of something on request. */
public interface Provider {
    Object get();
}
