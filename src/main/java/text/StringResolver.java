package text;

/**
 * The messages a file copy, move or merge fails with.
 */
public interface StringResolver {

    String sameFileMessage();

    String mergeFailedMessage();

    /** A format with one %s for the path. */
    String notWritableMessage();

    String copyFailedMessage();
}
