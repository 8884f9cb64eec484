package dd;

/**
 * Links a child job to its parent.
 */
public interface i {

    s0_2 getParent();
}
