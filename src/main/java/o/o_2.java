package o;

/**
 * Receives the clicks on the items of an action menu view.
 */
public interface o_2 {
}
