package holders;

/**
 * The writer of a session's metadata and the session it writes for.
 */
public final class WriterContext {

    public Object writer;
    public Object sessionId;
}
