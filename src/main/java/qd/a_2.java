package qd;

/**
 * Whether the work it stands for was cancelled.
 */
public interface a_2 {
    boolean isCancelled();
}
