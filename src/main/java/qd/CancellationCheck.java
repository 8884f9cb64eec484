package qd;

/**
 * Whether the work it stands for was cancelled.
 */
public interface CancellationCheck {
    boolean isCancelled();
}
