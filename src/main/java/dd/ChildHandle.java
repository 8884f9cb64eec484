package dd;

/**
 * Links a child job to its parent.
 */
public interface ChildHandle {

    s0_2 getParent();
}
