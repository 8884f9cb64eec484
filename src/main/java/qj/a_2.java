package qj;

/**
 * Whether work should go on.
 */
public interface a_2 {
    boolean f();
}
