package en;

/**
 * Whether the job it stands for is still active.
 */
public interface r {
    boolean c();
}
