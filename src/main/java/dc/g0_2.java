package dc;

/**
 * A session event to be reported.
 */
public interface g0_2 {
}
