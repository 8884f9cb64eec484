package e2;

/**
 * Whether an action is allowed now.
 */
public interface i {
    boolean isAllowed();
}
