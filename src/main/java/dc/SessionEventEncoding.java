package dc;

/**
 * The encoder session events are reported with (b).
 */
public final class SessionEventEncoding {
    public static Encoder b;

    private SessionEventEncoding() {}

    public interface Encoder {
        String h(Object event);
    }
}
