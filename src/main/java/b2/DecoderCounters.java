package b2;

/**
 * Decoder counters: dropped (h) and delayed (f) frames.
 */
public final class DecoderCounters {
    public int h;
    public int f;
}
