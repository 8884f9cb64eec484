package dc;

/**
 * The encoder session events are reported with (b).
 */
public final class h0_2 {
    public static Encoder b;

    private h0_2() {}

    public interface Encoder {
        String h(Object event);
    }
}
