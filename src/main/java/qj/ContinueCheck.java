package qj;

/**
 * Whether work should go on.
 */
public interface ContinueCheck {
    boolean f();
}
