package b2;

/**
 * Decoder counters: dropped (h) and delayed (f) frames.
 */
public final class f_2 {
    public int h;
    public int f;
}
