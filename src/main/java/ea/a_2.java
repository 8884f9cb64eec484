package ea;

/**
 * Hands the current display to a listener.
 */
public interface a_2 {
    void g(hm.l_2 listener);
}
