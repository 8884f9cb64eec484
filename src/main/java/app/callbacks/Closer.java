package app.callbacks;

/** Releases a resource held for an object. */
public interface Closer {
    void close(Object object);
}
