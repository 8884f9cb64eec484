package p2;

/**
 * Makes a value when asked.
 */
public interface c_2 {
    Object c();
}
