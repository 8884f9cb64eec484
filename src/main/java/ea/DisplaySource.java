package ea;

/**
 * Hands the current display to a listener.
 */
public interface DisplaySource {
    void g(hm.DisplayReceiver listener);
}
