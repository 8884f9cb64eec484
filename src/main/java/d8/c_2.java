package d8;

/**
 * A client connected to a remote service.
 */
public interface c_2 {
}
