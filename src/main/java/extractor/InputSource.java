package extractor;

/**
 * The input a stream is read from.
 */
public interface InputSource {
    long getPosition();
}
