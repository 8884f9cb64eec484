package x1;

/**
 * An event delivered to one listener.
 */
public interface k_2 {
    void b(Object listener);
}
