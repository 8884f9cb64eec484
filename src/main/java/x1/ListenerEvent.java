package x1;

/**
 * An event delivered to one listener.
 */
public interface ListenerEvent {
    void b(Object listener);
}
