package p2;

/**
 * Makes a value when asked.
 */
public interface ValueFactory {
    Object c();
}
