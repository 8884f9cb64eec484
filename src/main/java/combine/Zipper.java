package combine;

/**
 * Combines a value of each of two flows into one.
 */
public interface Zipper {

    Object zip(Object first, Object second);
}
