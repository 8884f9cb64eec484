package q6;

/**
 * Turns a value into what is sent, such as bytes.
 */
public interface d_2 {
    Object map(Object value);
}
