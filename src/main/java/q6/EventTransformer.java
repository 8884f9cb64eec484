package q6;

/**
 * Turns a value into what is sent, such as bytes.
 */
public interface EventTransformer {
    Object map(Object value);
}
