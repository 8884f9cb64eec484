package callbacks;

/**
 * Takes the items a producer emits, one at a time.
 */
public interface Sink {

    void accept(Object item);
}
