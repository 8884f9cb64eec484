package hm;

/**
 * Something that can be notified without arguments.
 */
public interface k_2 {
    void o();
}
